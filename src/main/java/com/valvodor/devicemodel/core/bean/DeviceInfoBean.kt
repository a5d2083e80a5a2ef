/*
 * Holds one device's descriptive data: identity, firmware versions, battery, group and master
 * flags, linked devices, messaging topics, owner and home, and timestamps.
 */
package com.valvodor.devicemodel.core.bean

/**
 * Every parameter has a default, so callers can set only the fields they know.
 */
data class DeviceInfoBean(
    val deviceId: String = "",
    val deviceType: String = "",
    val deviceName: String = "",
    val iconUrl: String = "",
    val hardwareVersion: Int = 0,
    val bleVersion: Int = 0,
    val wifiVersion: Int = 0,
    val mac: String = "",
    val batteryLevel: Int = 0,
    // 标记 - 是否是组设备
    val isGroup: Boolean = false,
    // 标记 - 是主设备还是从设备
    val isMaster: Boolean = false,
    val deviceLinks: List<String> = emptyList(),
    val cloudServiceAble: Boolean = false,
    val parentDeviceId: String = "",
    val subTopic: String = "",
    val pubTopic: String = "",
    val userId: String = "",
    val homeId: String = "",
    val createTime: Long = 0,
    val updateTime: Long = 0
)
