/*
 * Normalizes the device MAC and converts the key's optional start and end times with toSecond
 * before sending the key update to the repository; a non-success business result becomes an
 * ApiError with the response's status and message.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.utils.toSecond
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadUpdateDeviceKeyCase : UseCase<KeypadUpdateDeviceKeyReq, Boolean> {

    override suspend fun execute(input: KeypadUpdateDeviceKeyReq): Boolean {
        val realMac = DeviceController.simplifyMac(input.deviceID)
        // Null start or end times are passed on unchanged as null.
        val startTime = input.key.startTime?.toSecond()
        val endTime = input.key.endTime?.toSecond()
        val key = input.key.copy(
            startTime = startTime,
            endTime = endTime,
        )
        val realData = input.copy(deviceID = realMac, key = key)

        val res = DeviceRepo.updateKeypadKey(realData)
        if (res.isSuccessBiz()) {
            return true
        }
        throw ApiError(res.statusCode, res.message)
    }
}
