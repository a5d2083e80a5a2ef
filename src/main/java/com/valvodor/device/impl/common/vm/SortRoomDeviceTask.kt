/*
 * Saves the device order for a room and posts the resulting status code. For the default room it
 * first checks both sort arrays and skips the network call when neither holds anything. Every
 * other room type always calls saveSort. Exceptions are posted as the unknown-error code.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.enums.RoomType
import com.valvodor.device.repo.DeviceRepo

/**
 * 保存房间内排序任务
 */
internal class SortRoomDeviceTask(
    private val roomType: RoomType,
    private val roomSortInfo: RoomSortInfo,
    private val liveData: MutableLiveData<Int>,
    private val roomId: String
) {

    suspend fun execute() {
        try {
            // Example: sortRoomDevice is null and defaultRoom.sortArray is empty, so both checks
            // pass and success is posted without sending a request.
            if (roomType == RoomType.DEFAULT) {
                // 两处排序都为空时不保存，直接返回成功
                val sortArray = roomSortInfo.sortRoomDevice?.roomInfo?.sortArray
                val sortArray2 = roomSortInfo.sortAllDevice?.defaultRoom?.sortArray
                if (sortArray.isNullOrEmpty() && sortArray2.isNullOrEmpty()) {
                    liveData.value = BizStatus.success.code
                    return
                }
            }
            val netResponse = DeviceRepo.saveSort(roomSortInfo, roomId)
            liveData.value = netResponse.statusCode
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("设备排序出错," + e.message)
            liveData.value = BizStatus.unknownError.code
        }
    }
}
