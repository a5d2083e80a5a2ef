/*
 * Immutable detail record held by Device, with all twelve fields compared for data-class equality;
 * support_cmd accepts entries of any type.
 */
package com.valvodor.device.impl.kvs.dto.device

data class DeviceDetail(
    val bleKey: BleKey,
    val device_type: String,
    val isEncrypted: Boolean,
    val parent_device: String,
    val pubtopic: String,
    val remote: String,
    val streamName: String,
    val subtopic: String,
    val support_cmd: List<Any>,
    val update_time: String,
    val version: String,
    val wifi_mac: String
)
