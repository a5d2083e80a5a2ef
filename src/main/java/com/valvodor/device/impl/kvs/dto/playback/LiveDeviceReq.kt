/*
 * Mutable pair of a type string and a device ID, both required.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class LiveDeviceReq(
    var type: String,
    var deviceID: String
)
