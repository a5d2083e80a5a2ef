/*
 * Pairs a group ID with a room ID to identify one room.
 */
package com.valvodor.space.dto

data class DeleteRoomInfo(
    var groupID:String,
    var roomID:String
)
