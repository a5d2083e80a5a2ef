/*
 * Pairs a type and a level string with an identifier; the timestamp defaults to epoch seconds.
 */
package com.valvodor.device.impl.kvs.dto.order

data class DefinitionOrder(
    var type: String,
    var level: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
