/*
 * Mutable request pairing one deviceID with a list of event strings.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsPlayCloudReq(
    var deviceID: String,
    var eventList: List<String>
)
