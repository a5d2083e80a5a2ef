/*
 * Submits a batch of device info updates and posts the repository's integer result unchanged. An
 * exception is logged and posted as 0.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

internal suspend fun DeviceViewModel.editDeviceV3(result: MutableLiveData<Int>, infoList: List<DeviceInfo>) {
    try {
        val response = DeviceRepo.updateDeviceV3(infoList)
        result.value = response
    } catch (e: Exception) {
        Logger.e("更新设备信息:" + e.message)
        e.printStackTrace()
        // A repository result of 0 cannot be told apart from this failure value.
        result.value = 0
    }
}
