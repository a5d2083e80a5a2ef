/*
 * Holds one device's ID, type and its mutable list of log entries.
 */
package com.valvodor.device.dto

data class DeviceLog(
    var deviceID: String = "",
    var deviceType: String = "",
    val logList: MutableList<LogListInfo> = mutableListOf()
)
