package com.valvodor.space.dto

/**
 *
 * @property timeStamp Long  时间戳
 * @property sortArray ArrayList 房间的排序得数据
 * @constructor
 */

data class RoomIds(
    val timeStamp: Long, var sortArray: ArrayList<String> = arrayListOf(),
)
