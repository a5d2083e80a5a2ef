/*
 * Sends one keypad device update to the repository with its MAC normalized, returning true on the
 * success code and throwing ApiError with the returned code otherwise.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.net.BizStatus
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadUpdateDeviceCase : UseCase<DeviceInfo, Boolean> {
    override suspend fun execute(input: DeviceInfo): Boolean {
        // A null deviceMac is kept as null rather than simplified.
        val realDevice = input.copy(deviceMac = input.deviceMac?.let { DeviceController.simplifyMac(it) })
        val res = DeviceRepo.updateDeviceV3(listOf(realDevice))
        if (res != BizStatus.success.code) {
            throw ApiError(res, "updateDevice error")
        }
        return true
    }
}
