/*
 * Immutable value type describing one device and nesting a DeviceDetail; data-class equality
 * compares every field, including the nested detail.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Device(
    val ble_version: Int,
    val cloudServiceAble: Boolean,
    val device_detail: DeviceDetail,
    val device_mac: String,
    val device_name: String,
    val groupID: String,
    val platforms: List<String>,
    val userID: String,
    val user_name: String,
    val wifi_version: Int,
    val mcu_version: Int,
    val cpu_version: Int,
    val autoUpgrade: Boolean
)
