package com.valvodor.device.impl.kvs.dto.order

/**
 * ask 获取音轨支持指令对象
 * 设置音轨指令对象
 * */
data class AudioTrackOrder(
    var type: String,
    var device: Boolean,
    var app: Boolean,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000  //当前时间
)
