/*
 * Mutable kit record with a device ID, member devices, used flag, type and timestamps.
 */
package com.valvodor.device.impl.lock.dto

data class KitInfo(
    var deviceID: String = "", var kitDevices: List<String> = emptyList(),
    var used: Boolean = false, var type: String = "",
    var createTime: Long = 0, var updateTime: Long = 0,
)
