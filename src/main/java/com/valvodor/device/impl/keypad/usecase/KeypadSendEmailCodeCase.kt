/*
 * Asks the device repository to send an email code for a keypad, with deviceID simplified first,
 * and throws ApiError with status code and message on failure.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadSendEmailCodeReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadSendEmailCodeCase : UseCase<KeypadSendEmailCodeReq, Boolean> {
    override suspend fun execute(input: KeypadSendEmailCodeReq): Boolean {
        val resp = DeviceRepo.sendKeypadEmailCode(input.copy(deviceID = DeviceController.simplifyMac(input.deviceID)))
        if (resp.isSuccessBiz()) {
            // Never returns false; failure is reported only by the exception.
            return true
        } else {
            throw ApiError(resp.statusCode, resp.message)
        }
    }


}
