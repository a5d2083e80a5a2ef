package com.valvodor.device.dto

/**
 * Status request published on the device's get_device_status topic.
 */
data class ReqDevStatus(
    var deviceID: String = "",
    var deviceType: String = ""
)
