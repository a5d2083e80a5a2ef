package com.valvodor.space.dto

/**
 * 移动设备到房间
 * @property groupID String    group id
 * @property roomID String 房间id
 * @property roomName String 房间名称
 * @property moveInfo MutableList<MoveRoomInfo> 移动信息
 * @constructor
 */
data class MoveDeviceToRoomInfo(
    var groupID: String,
    var roomID: String,
    var roomName: String,
    val moveInfo: MutableList<MoveRoomInfo> = ArrayList(),
)
