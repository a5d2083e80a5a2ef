/*
 * Works like the plain device save, but also gives each device a fixed platforms list and sends
 * the devices through updateDeviceV3. The returned code, or the unknown-error code on an
 * exception, goes to the LiveData.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo

internal class SaveVacuumDevicesTask(
    private val devices: List<DeviceInfo>,
    private val liveData: MutableLiveData<Int>,
) {

    suspend fun execute() {
        // 需要获取家庭id
        val familyId = FamilyManager.getCurFamilyId()
        devices.forEach { info ->
            info.groupID = familyId
            // Each device gets a new three-name list, which replaces any platforms it already
            // carried.
            info.platforms = listOf(
                "Alexa",
                "IFTTT",
                "GoogleHome"
            )
        }
        try {
            liveData.value =
                DeviceRepo.updateDeviceV3(devices)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("保存设备出错," + e.message)
            liveData.value = BizStatus.unknownError.code
        }
    }
}
