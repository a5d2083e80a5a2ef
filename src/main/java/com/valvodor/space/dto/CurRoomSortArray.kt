package com.valvodor.space.dto

/**
 * Description:新家的房间排序数组
 */
data class CurRoomSortArray(
    val sortArray: List<String> = mutableListOf(),
    val timeStamp:Long)
