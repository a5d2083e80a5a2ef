/*
 * Creates a room on the server, records it locally through RoomRepo with the server's sort order,
 * then emits the raw response. On failure it emits null or the response, depending on which step
 * threw.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.enums.RoomType
import com.valvodor.space.dto.GroupRoomListInfo
import com.valvodor.space.dto.Room
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.repo.RoomRepo

suspend fun LiveDataScope<NetResponse<GroupRoomListInfo>?>.createRoomLive(roomNameInfo:RoomNameInfo) {
    var response:NetResponse<GroupRoomListInfo>? = null
    try {
        response = RoomRepo.createRoomFormNet(roomNameInfo)
        val roomInfo = response.body
        val room = Room()
        room.groupId = roomNameInfo.groupID
        room.roomID = roomInfo.roomID
        room.roomName = roomInfo.roomName
        room.roomType = RoomType.NORMAL.code
        room.timeStamp = roomInfo.roomIds.timeStamp
        // orderVal is the room's index in sortArray. For example, [a, b, c] with roomID c gives 2.
        // If the id is absent, Room's default value stays.
        if (roomInfo.roomIds.sortArray.contains(room.roomID)) {
            room.orderVal = roomInfo.roomIds.sortArray.indexOf(room.roomID)
        }
        RoomRepo.addRoomForFamily(roomNameInfo.groupID, roomInfo.roomIds.sortArray, room)
        emit(response)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("某个家庭下创建房间出错," + e.message)
        emit(response)
    }
}
