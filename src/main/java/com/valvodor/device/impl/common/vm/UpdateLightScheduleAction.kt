/*
 * Submits schedule info for a light strip through the repository and maps the response to a
 * Boolean in the LiveData: true only for the success statusCode, and false for any other code or
 * for an exception, which is logged first.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.UpdateScheduleInfo
import com.valvodor.device.repo.DeviceRepo

internal class UpdateLightScheduleAction(
    private val updateScheduleInfo: UpdateScheduleInfo,
    private val result: MutableLiveData<Boolean>
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.updateLightSchedule(updateScheduleInfo)
            result.value = resultJson.statusCode == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新灯带定时器:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
