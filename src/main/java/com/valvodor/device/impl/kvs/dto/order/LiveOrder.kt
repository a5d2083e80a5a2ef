/*
 * The caller must supply the timestamp, which has no default here; definition defaults to the
 * string "0".
 */
package com.valvodor.device.impl.kvs.dto.order

data class LiveOrder(
    var type: String,
    var timestamp: Long,
    var identifier: String,
    var definition: String = "0"
)
