/*
 * Sends one device status log to DeviceRepo and posts the integer result. On any exception it logs
 * the message and posts 0 rather than a BizStatus code.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.repo.DeviceRepo

internal class SetDeviceStatusLogTask(
    private val result: MutableLiveData<Int>,
    private val deviceLog: DeviceLog
) {

    suspend fun execute() {
        try {
            result.value = DeviceRepo.setDeviceStatusLog(deviceLog)
        } catch (e: Exception) {
            Logger.e("设置设备的log日志出错:" + e.message)
            e.printStackTrace()
            result.value = 0
        }
    }
}
