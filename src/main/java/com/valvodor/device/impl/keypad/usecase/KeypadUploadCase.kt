/*
 * Saves one keypad device through the repository with an optional device token, and throws
 * ApiError unless the returned code equals the success code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.net.BizStatus
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadUploadCase : UseCase<KeypadUploadCase.Params, Boolean> {

    data class Params(val deviceInfo: DeviceInfo, val deviceToken: String = "")

    override suspend fun execute(input: Params): Boolean {
        /**
         * Despite its name, deviceId holds a status code compared below.
         */
        val deviceId = DeviceRepo.saveDevices(listOf(input.deviceInfo), input.deviceToken)
        if (deviceId != BizStatus.success.code) {
            throw ApiError(deviceId, "upload device error")
        }

        return true
    }
}
