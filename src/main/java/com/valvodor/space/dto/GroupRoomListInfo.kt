package com.valvodor.space.dto

/**
 * Bundles a room's ID and name with its RoomIds value.
 */
data class GroupRoomListInfo(var roomID: String, var roomName: String, var roomIds: RoomIds)
