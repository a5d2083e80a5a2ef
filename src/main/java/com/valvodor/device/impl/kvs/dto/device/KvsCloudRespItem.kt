/*
 * Pairs a device ID and event ID with a URL that may be null.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsCloudRespItem(
    val deviceID: String,
    val eventID: String,
    val url: String?
)
