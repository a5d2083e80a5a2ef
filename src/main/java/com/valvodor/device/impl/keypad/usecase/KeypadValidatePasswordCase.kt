/*
 * Validates a keypad key with the repository using the normalized device MAC, returning true on
 * business success and otherwise throwing ApiError with the response's status and message.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadValidateDeviceKeyReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadValidatePasswordCase : UseCase<KeypadValidateDeviceKeyReq, Boolean> {
    override suspend fun execute(input: KeypadValidateDeviceKeyReq): Boolean {
        // deviceID is passed through simplifyMac before the request is copied.
        val realMac = DeviceController.simplifyMac(input.deviceID)
        val cmdData = input.copy(deviceID = realMac)
        val res = DeviceRepo.validateKeypadKey(cmdData)
        if (res.isSuccessBiz()) {
            return true
        }
        throw ApiError(res.statusCode, res.message)
    }
}
