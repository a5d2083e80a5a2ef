/*
 * Mutable holder linking device IDs to a group and its master device.
 */
package com.valvodor.device.dto

class DeviceLinkageInfo(
    var deviceIDList: List<String> = emptyList(),
    var groupName: String = "",
    var masterDeviceID: String = "",
    var groupID: String = ""
)
