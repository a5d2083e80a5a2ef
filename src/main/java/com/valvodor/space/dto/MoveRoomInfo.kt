package com.valvodor.space.dto

/**
 * 移动房间信息
 * @property roomID String           房间id
 * @property roomInfo CurRoomSortArray 房间排序
 * @constructor
 */
data class MoveRoomInfo(
    val roomID: String,
    val roomInfo: CurRoomSortArray,
)
