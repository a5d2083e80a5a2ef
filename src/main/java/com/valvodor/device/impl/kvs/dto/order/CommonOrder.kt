/*
 * Holds the smallest order: a type, an identifier and a timestamp in epoch seconds.
 */
package com.valvodor.device.impl.kvs.dto.order

data class CommonOrder(
    var type: String,  //自动等指令类型
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000  //当前时间
)
