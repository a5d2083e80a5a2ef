package com.valvodor.device.impl.kvs.dto.order

/**
 * KVS 夜视命令
 */
data class NightOrder(
    var type: String,
    var level: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
