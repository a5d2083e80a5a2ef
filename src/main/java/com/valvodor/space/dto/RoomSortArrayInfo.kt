package com.valvodor.space.dto

/**
 * @param groupID
 * group id
 * @param timeStamp
 * 时间戳
 * @param sortArray
 * 排序的房间id集合
 *
 */
data class RoomSortArrayInfo(
    var groupID: String,
    var timeStamp: Long, val sortArray: MutableList<String> = ArrayList()
)
