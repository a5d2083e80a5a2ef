package com.valvodor.space.dto

/**
 * 修改房间名称
 * @property groupID String    group id
 * @property roomName String new name
 * @constructor
 */
data class RoomNameInfo(
    var groupID: String,
    var roomName: String
)
