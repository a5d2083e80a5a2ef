/*
 * Data class holding a product ID and a platform that defaults to GooglePlay.
 */
package com.valvodor.device.impl.kvs.dto.device

data class PayProductIDReq(
    var productID: String,
    var platform: String = "GooglePlay"//GooglePlay
)
