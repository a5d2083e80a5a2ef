/*
 * Sends a schedule detail through the same repository method name used for schedule info, resolved
 * here by the UpdateScheduleDetail argument type, and sets the LiveData to true only on the
 * success statusCode, otherwise to false after logging.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.UpdateScheduleDetail
import com.valvodor.device.repo.DeviceRepo

internal class UpdateLightScheduleDetailAction(
    private val updateScheduleDetail: UpdateScheduleDetail,
    private val result: MutableLiveData<Boolean>
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.updateLightSchedule(updateScheduleDetail)
            result.value = resultJson.statusCode == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新灯带定时器:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
