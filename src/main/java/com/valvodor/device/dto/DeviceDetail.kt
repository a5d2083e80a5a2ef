/*
 * Holds one device's details for JSON handled by Gson, with each property bound to its exact wire
 * key through @SerializedName, since the keys mix snake_case and camelCase names.
 */
package com.valvodor.device.dto

import com.google.gson.annotations.SerializedName
import com.valvodor.connector.dto.device.SupportCmd

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can then
 * leave absent keys at their defaults, which are an empty supportCmd list and null elsewhere, so a
 * null Boolean means the key was missing rather than false.
 */
data class DeviceDetail(
    @SerializedName("support_cmd")
    var supportCmd: List<SupportCmd> = listOf(),
    @SerializedName("update_time")
    var updateTime: String? = null,
    @SerializedName("parent_device")
    var parentDevice: String? = null,
    @SerializedName("ip")
    var ip: String? = null,
    @SerializedName("isEncrypted")
    var isEncrypted: Boolean? = null,
    @SerializedName("wifi_mac")
    var wifiMac: String? = null,
    @SerializedName("device_type")
    var deviceType: String? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("pubtopic")
    var pubtopic: String? = null,
    @SerializedName("remote")
    var remote: String? = null,
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("subtopic")
    var subtopic: String? = null,
    @SerializedName("deviceRegion")
    var deviceRegion: String? = null,
    @SerializedName("lockType")
    var lockType: String? = null,
    @SerializedName("misTouchPrevention")
    var misTouchPrevention: Boolean? = null,
    @SerializedName("hubBindMac")
    var hubBindMac: String? = null
)
