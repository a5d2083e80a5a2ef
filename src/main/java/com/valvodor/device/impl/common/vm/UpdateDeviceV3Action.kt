/*
 * Sends the device info list through the repository and sets the LiveData to true only when the
 * returned value equals the success code, or to false after logging any exception.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

internal class UpdateDeviceV3Action(
    private val result: MutableLiveData<Boolean>,
    private val infoList: List<DeviceInfo>
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.updateDeviceV3(infoList)
            result.value = resultJson == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新设备信息:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
