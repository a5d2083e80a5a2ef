/*
 * Immutable response pairing a signed URL string with a Long last-put time.
 */
package com.valvodor.device.impl.meter.dto

data class RespPutMeterData(
    val signedUrl: String,
    val lastPutTime: Long
)
