/*
 * Wraps the default room's sort info, which is an empty RoomInfo unless one is passed in.
 */
package com.valvodor.connector.dto

data class SortAllDevice(
    val defaultRoom : RoomInfo = RoomInfo()
)
