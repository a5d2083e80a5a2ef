/*
 * Pairs a device name with a device type that defaults to empty.
 */
package com.valvodor.connector.dto

data class DeviceTypeConnect(
        val deviceName: String, // 设备名
        val deviceType: String = ""
)
