package com.valvodor.device.impl.kvs.dto.order

/**
 * SD 卡模式命令
 *
 * @property type 指令类型
 * @property mode 卡模式
 * @property record 录像策略配置
 * @property identifier 指令的标识号
 * @property timestamp 发送指令的时间戳，单位为秒，默认为当前时间
 */
data class SdcardModeOrder(
    var type: String,
    var mode: String,
    var record: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
