/*
 * Pairs a type string with a device ID as one request entry.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Camera2kShortCutReqItem(
    val type: String,
    val deviceID: String
)
