package com.valvodor.device.protocol.mqtt

/**
 * mqtt消息体结构
 */
data class Payload(
    val body: Any, // 请求/响应实际消息体
    val dst: String, // 目标模块名称
    val requestID: String, // 请求ID
    val src: String, // 发起请求的模块名
    val timeout: Int, // 超时值
    val timestamp: Long, // 发起请求的时间戳
    val type: String, // MQTT消息类型
    val url: String // 请求路径
)
