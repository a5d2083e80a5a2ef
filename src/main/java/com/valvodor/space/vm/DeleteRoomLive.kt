/*
 * Deletes a room on the server, removes it locally whenever the call returns, and emits the
 * business success flag, or false if anything throws.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.logger.Logger
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.repo.RoomRepo

suspend fun LiveDataScope<Boolean>.deleteRoomLive(roomInfo: DeleteRoomInfo) {
    try {
        val response = RoomRepo.deleteRoomFormNet(roomInfo)
        RoomRepo.deleteRoomForFamily(roomInfo.groupID, roomInfo.roomID)
        emit(response.isSuccessBiz())
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("某个家庭下删除房间出错," + e.message)
        emit(false)
    }
}
