/*
 * Sends a device's room change through DeviceRepo and publishes the returned integer. On an
 * exception it logs and publishes 0.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.repo.DeviceRepo

suspend fun moveDeviceForRoom(
    result: MutableLiveData<Int>,
    changeRoomInfo: ChangeRoomInfo
){
    try {
        result.value = DeviceRepo.changeRoom(changeRoomInfo)
    } catch (e: Exception) {
        Logger.e("移动设备请求出错:" + e.message)
        e.printStackTrace()
        result.value = 0
    }
}
