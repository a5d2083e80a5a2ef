/*
 * Sends a device's Bluetooth version to DeviceRepo and posts the Boolean result. On any exception
 * it logs the message and posts false.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.repo.DeviceRepo

internal class UpdateBleVersionTask(
    private val result: MutableLiveData<Boolean>,
    private val deviceBleVersion: DeviceBleVersion
) {

    suspend fun execute() {
        try {
            // Because failures post false, observers see an exception and a false repo result the
            // same way.
            result.value = DeviceRepo.updateBleVersion(deviceBleVersion)
        } catch (e: Exception) {
            Logger.e("更新设备的蓝牙版本号:" + e.message)
            e.printStackTrace()
            result.value = false
        }
    }
}
