/*
 * Data class carrying a device type, a device ID and a language string.
 */
package com.valvodor.device.impl.kvs.dto.device

data class UserContractReq(
    var deviceType: String,
    var deviceID: String,
    var language: String
)
