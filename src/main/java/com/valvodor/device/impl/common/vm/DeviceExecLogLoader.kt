/*
 * Fetches the device execution log, stores it through ExtraDataRepo and sets whatever
 * saveDeviceExecLog returns on the LiveData. On any exception it sets an empty list; this uses
 * setValue, so the function must run on the main thread.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.device.dto.DeviceLogReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.DeviceExecLog

suspend fun loadDeviceExecLogFromNet(req: DeviceLogReq, result: MutableLiveData<List<DeviceExecLog>>) {
    try {
        val deviceExecLog = DeviceRepo.getDeviceExecLog(req)
        result.value = ExtraDataRepo.saveDeviceExecLog(deviceExecLog)
    } catch (e: Exception) {
        e.printStackTrace()
        result.value = emptyList()
    }
}
