/*
 * Mutable record of one MAC's BLE and Wi-Fi version numbers; every field defaults to empty or
 * zero.
 */
package com.valvodor.device.dto

data class DeviceBleVersion(
    var device_mac: String = "",
    var ble_version: Int = 0,
    var wifi_version: Int = 0
)
