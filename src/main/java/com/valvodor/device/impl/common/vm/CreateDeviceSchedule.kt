/*
 * Sends the schedule creation request through DeviceRepo and posts true only when the response
 * status equals the success code, otherwise false.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.CreateScheduleDetail
import com.valvodor.device.repo.DeviceRepo

/**
 * 创建设备定时器
 */
internal suspend fun DeviceViewModel.createDeviceSchedule(detail: CreateScheduleDetail, result: MutableLiveData<Boolean>) {
    try {
        val response = DeviceRepo.createDeviceSchedule(detail)
        result.value = response.statusCode == BizStatus.success.code
    } catch (e: Exception) {
        // Any exception, including a failed request, is logged and reported as false, so observers
        // still receive a result.
        Logger.e("创建设备定时器:" + e.message)
        e.printStackTrace()
        result.value = false
    }
}
