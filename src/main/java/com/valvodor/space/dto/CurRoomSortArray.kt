package com.valvodor.space.dto

/**
 * Description:新家的房间排序数组
 */
data class CurRoomSortArray(
    val sortArray: MutableList<String> = mutableListOf(),
    val timeStamp:Long)
