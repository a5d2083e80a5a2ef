package com.valvodor.device.impl.kvs.dto.order

/**
 * OTA 升级命令
 *
 * @property type 指令类型
 * @property packageName 升级包名
 * @property url 下载地址
 * @property identifier 指令的标识号
 * @property timestamp 发送指令的时间戳，单位为秒，默认为当前时间
 */
data class OtaUpgradeOrder(
    var type: String,
    var packageName: String,
    var url: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
