package com.valvodor.connector.dto

//返回的房间排序信息
data class RoomSortInfo(

    var groupID : String = "",
    var sortRoomDevice: SortRoomDevice? = null,
    var sortAllDevice: SortAllDevice? = null,
    var sortCheck : Boolean = false
)
