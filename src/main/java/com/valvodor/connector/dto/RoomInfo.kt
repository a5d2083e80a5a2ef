package com.valvodor.connector.dto

//房间排序信息
data class RoomInfo(
    val timeStamp : Long = 0L,
    var sortArray : MutableList<String> = mutableListOf(),
)
