/*
 * Pairs a room ID, empty by default, with that room's sort info.
 */
package com.valvodor.connector.dto

data class SortRoomDevice(
    val roomID : String = "",
    val roomInfo : RoomInfo = RoomInfo()
)
