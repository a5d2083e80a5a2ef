/*
 * Stamps each device with the current family id, then saves the list through DeviceRepo with the
 * optional token and posts the returned status code to the LiveData. An exception from the save is
 * logged and posted as the unknown-error code.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

internal class SaveDevicesTask(
    private val devices: List<DeviceInfo>,
    private val liveData: MutableLiveData<Int>,
    private val deviceToken: String?,
) {

    suspend fun execute() {
        // 需要获取家庭id
        val familyId = FamilyManager.getCurFamilyId()
        // The DeviceInfo objects are the caller's own, so the group id change is also visible
        // outside this task.
        devices.forEach { info ->
            info.groupID = familyId
        }
        try {
            // Assigning value requires the main thread, so execute must be called on a main-thread
            // dispatcher.
            liveData.value =
                DeviceRepo.saveDevices(devices, deviceToken)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("保存设备出错," + e.message)
            liveData.value = BizStatus.unknownError.code
        }
    }
}
