package com.valvodor.rn.bean

/**
 * Firmware and connection state of a device, sent to JS as JSON by woOtaModule.loadBaseInfo.
 */
data class FirmwareInfoBean(
    val battery: Int,
    val iotConnected: Boolean,
    val wifiVersion: Int,
    val bleVersion: Int,
    val hardwareVersion: Int
)
