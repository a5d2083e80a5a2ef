/*
 * Holds a type, an on/off flag and an identifier; the timestamp defaults to the construction time
 * in epoch seconds.
 */
package com.valvodor.device.impl.kvs.dto.order

data class CommonTypeOrder(
    var type: String,
    var open: Boolean,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
