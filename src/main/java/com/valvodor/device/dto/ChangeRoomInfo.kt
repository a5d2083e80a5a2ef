/*
 * Pairs a device ID with moveIn and moveOut moveInfo values; only deviceID has a default, so both
 * moveInfo values must be supplied.
 */
package com.valvodor.device.dto

data class ChangeRoomInfo(
    var deviceID: String = "",
    var moveIn: moveInfo,
    var moveOut: moveInfo
)
