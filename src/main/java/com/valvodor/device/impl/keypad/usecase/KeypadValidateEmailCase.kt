/*
 * Validates a keypad email via the repository with the device MAC normalized, returning true on
 * business success and otherwise throwing ApiError with the response's status and message.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadAddEmailReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadValidateEmailCase : UseCase<KeypadAddEmailReq, Boolean> {

    override suspend fun execute(input: KeypadAddEmailReq): Boolean {
        val realMac = DeviceController.simplifyMac(input.deviceID)
        // Only deviceID is replaced; other fields pass through.
        val realData = input.copy( deviceID = realMac)
        val res = DeviceRepo.validateKeypadEmail(realData)
        if (res.isSuccessBiz()) {
            return true
        }
        throw ApiError(res.statusCode, res.message)
    }
}
