/*
 * Sends the room order to RoomRepo.roomSortArrayInfoFormNet and reduces the outcome to a Boolean
 * on the LiveData: true only for BizStatus.success, false for other codes or any exception.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.space.repo.RoomRepo

/**
 * 将房间排序数据发送到后台！
 */
suspend fun sortRoomInfoTask(
    liveData: MutableLiveData<Boolean>,
    roomSortInfo: RoomSortArrayInfo,
) {
    try {
        val result = RoomRepo.roomSortArrayInfoFormNet(roomSortInfo)
        // Written through value, so this must run on the main thread.
        liveData.value = result.statusCode == BizStatus.success.code
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("某个家庭下的房间排序出错," + e.message)
        liveData.value = false
    }
}
