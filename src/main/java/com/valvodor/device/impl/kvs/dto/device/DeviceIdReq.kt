/*
 * Wraps one mutable device ID string as its only field.
 */
package com.valvodor.device.impl.kvs.dto.device

data class DeviceIdReq(
    var deviceID: String
)
