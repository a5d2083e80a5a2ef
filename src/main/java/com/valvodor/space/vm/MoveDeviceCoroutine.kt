/*
 * Moves a device to a room through RoomRepo and reduces the outcome to a Boolean posted on the
 * given LiveData.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.repo.RoomRepo

internal suspend fun moveDeviceCoroutine(liveData: MutableLiveData<Boolean>, roomSortInfo: MoveDeviceToRoomInfo) {
    try {
        val response = RoomRepo.moveDeviceFormNet(roomSortInfo)
        // Only an exact match with the success code gives true; every other status code gives
        // false.
        liveData.value = response.statusCode == BizStatus.success.code
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("某个家庭下的房间移动出错," + e.message)
        liveData.value = false
    }
}
