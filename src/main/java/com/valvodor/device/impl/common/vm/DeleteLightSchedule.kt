/*
 * Asks DeviceRepo to delete a strip-light schedule and posts true only when the response status
 * matches the success code.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.ScheduleInfo
import com.valvodor.device.repo.DeviceRepo

/**
 * 删除灯带定时器
 */
internal suspend fun DeviceViewModel.deleteLightSchedule(scheduleInfo: ScheduleInfo, result: MutableLiveData<Boolean>) {
    try {
        val response = DeviceRepo.deleteLightSchedule(scheduleInfo)
        result.value = response.statusCode == BizStatus.success.code
    } catch (e: Exception) {
        // Exceptions are logged with their stack trace and reported as false, the same as a
        // non-success status.
        Logger.e("删除灯带定时器:" + e.message)
        e.printStackTrace()
        result.value = false
    }
}
