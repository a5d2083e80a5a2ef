/*
 * Holds a device's ID and type strings with integer year and month values.
 */
package com.valvodor.device.impl.kvs.dto.device

data class DeviceItem(
    val deviceID: String,
    val type: String,
    val year: Int,
    val month: Int
)
