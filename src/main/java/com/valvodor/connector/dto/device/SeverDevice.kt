/*
 * Describes one device as a mutable bag of nullable properties covering identity, ownership,
 * grouping, firmware versions, capability flags and linked devices. Extra per-device settings sit
 * in the nested ServerDeviceDetail object.
 */
package com.valvodor.connector.dto.device

class SeverDevice {
    var isGroup: Boolean? = null
    /**
     * Starts at 0, not null, as do roomID and homeID.
     */
    var fold: Int? = 0
    var icon: String? = null
    var keypadMac: String? = null
    var lockMac: String? = null
    var isLinkage: Boolean? = null
    var intercomMode: Int? = null
    var usageTag: String? = null
    var humidifierBindMac: String? = null
    var device_mac: String? = null
    var device_name: String? = null
    var product_key: String? = null
    var deviceModel: Int? = null
    var groupID: String? = null
    var ownerUserID: String? = null
    var userID: String? = null
    /**
     * Starts as an empty string, so an unset room differs from an explicit null.
     */
    var roomID: String? = ""
    var user_name: String? = null
    var groupName: String? = null
    var isMaster: Boolean? = null
    var ble_version: Int? = null
    var wifi_version: Int? = null
    var hardware_version: Int? = null
    var awsRegion: String? = null
    /**
     * Nested detail object; it stays null until assigned.
     */
    var device_detail: ServerDeviceDetail? = null
    var platforms: ArrayList<String>? = null
    var alertNotifyAble: Boolean? = null
    var netConfigAble: Boolean? = null
    var cloudServiceAble: Boolean? = null
    var mainframeMac: String? = null
    var baseStationMac: String? = null
    var sensorGoOutMode: Int? = null
    var sensorSite: Int? = null
    /**
     * Read-only and initialized to null, so only reflective assignment can fill it.
     */
    val remoteMacList: List<String>? = null
    var controlCustomList: List<Int>? = null
    var homeCustomList: List<Int>? = null
    var deviceLinks: List<String>? = null
    var cpu_version: Int? = null
    var mcu_version: Int? = null
    var homeID: Long? = 0L
}
