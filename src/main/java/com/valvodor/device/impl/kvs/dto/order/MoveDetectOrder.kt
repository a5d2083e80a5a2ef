package com.valvodor.device.impl.kvs.dto.order

/**
 * 表示移动侦测命令的数据类.
 *
 * @property type 命令类型
 * @property open 是否开启移动侦测
 * @property identifier 命令的标识符
 * @property timestamp 发送命令时的时间戳(秒)，默认为当前时间
 */
data class MoveDetectOrder(
    var type: String,
    var open: Boolean,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
