/*
 * Holds one device's record for JSON mapping with Gson. Each property carries a SerializedName
 * key, so the Kotlin name can differ from the wire key: for example, the JSON key "homeID" fills
 * homeId. The keys mix snake_case and camelCase. Nested objects are parsed into DeviceDetail and
 * VacuumVersions.
 */
package com.valvodor.device.dto

import com.google.gson.annotations.SerializedName
import com.valvodor.device.dto.vacuum.VacuumVersions

/**
 * Every property is a nullable var that defaults to null, so each constructor argument is
 * optional. Callers must null-check every field before use. As a data class, equality, hashCode
 * and copy cover all properties, including the mutable references held in the lists.
 */
data class DeviceInfo(
    @SerializedName("cloudServiceAble") var cloudServiceAble: Boolean? = null,
    @SerializedName("device_mac") var deviceMac: String? = null,
    @SerializedName("device_name") var deviceName: String? = null,
    @SerializedName("wifi_version") var wifiVersion: Int? = null,
    @SerializedName("user_name")var userName: String? = null,
    @SerializedName("ble_version") var bleVersion: Int? = null,
    @SerializedName("device_detail") var deviceDetail: DeviceDetail? = null,
    @SerializedName("hardware_version") var hardwareVersion: Int? = null,
    @SerializedName("userID") var userID: String? = null,
    @SerializedName("isMaster") var isMaster: Boolean? = null,
    @SerializedName("isGroup") var isGroup: Boolean? = null,
    @SerializedName("isCalibrate") var isCalibrate: Boolean? = null,
    @SerializedName("isLinkage") var isLinkage: Boolean? = null,
    @SerializedName("deviceLinks") var deviceLinks: List<String>? = null,
    @SerializedName("netConfigAble") var netConfigAble: Boolean? = null,
    @SerializedName("platforms") var platforms: List<String>? = null,
    @SerializedName("groupID") var groupID: String? = null,
    @SerializedName("groupName") var groupName: String? = null,
    @SerializedName("homeID") var homeId: Long? = null,
    @SerializedName("lockMac") var lockMac: String? = null,
    @SerializedName("fold") var fold: Int? = null,
    @SerializedName("intercomMode") var intercomMode: Int? = null,
    @SerializedName("usageTag") var usageTag: String? = null,
    @SerializedName("bleVersions") var bleVersions: VacuumVersions? = null,
    @SerializedName("icon") var icon: String? = null
)
