/*
 * Request whose action defaults to getSignedUrl, so callers usually supply only deviceID.
 */
package com.valvodor.device.impl.meter.dto

data class ReqPutMeterData(
    val action: String = "getSignedUrl",
    val deviceID: String
)
