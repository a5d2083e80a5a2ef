/*
 * Fetches light strip schedules through DeviceRepo and publishes them into the caller's LiveData.
 * It assigns with value, so it must be resumed on the main thread.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.GetScheduleInfo
import com.valvodor.device.impl.striplight.bean.StripScheduleBean
import com.valvodor.device.repo.DeviceRepo

suspend fun getLightSchedule(
    getScheduleInfo: GetScheduleInfo,
    result: MutableLiveData<List<StripScheduleBean>>,
){
    try {
        DeviceRepo.getLightSchedule(getScheduleInfo).let {
            if (it.statusCode == BizStatus.success.code) {
                // A successful response without a body leaves the current value untouched
                it.body?.let { body -> result.value = body }
            } else {
                // Any status other than the success code clears the list instead of keeping the
                // previous schedules.
                result.value = emptyList()
            }
        }
    } catch (e: Exception) {
        Logger.e("获取灯带定时器:" + e.message)
        e.printStackTrace()
        // A thrown error is logged and also publishes an empty list.
        result.value = emptyList()
    }
}
