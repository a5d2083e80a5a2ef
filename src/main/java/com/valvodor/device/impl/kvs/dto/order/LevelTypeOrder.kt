/*
 * Pairs a type and a level string with an identifier; the timestamp is taken in epoch seconds when
 * the object is built.
 */
package com.valvodor.device.impl.kvs.dto.order

data class LevelTypeOrder(
    var type: String,
    var level: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
