/*
 * Holds an order that pairs a caller-given type and level with an identifier and a seconds
 * timestamp.
 */
package com.valvodor.device.impl.kvs.dto.order

data class AntiFlickerOrder(
    var type: String,  //自动等指令类型
    var level: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000  //当前时间
)
