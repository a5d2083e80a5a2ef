/*
 * Asks DeviceRepo to add an email to a keypad, returning true on success and throwing ApiError
 * otherwise.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadAddEmailReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadAddEmailCase :
    UseCase<KeypadAddEmailReq, Boolean> {
    override suspend fun execute(input: KeypadAddEmailReq): Boolean {
        // Only deviceID is rewritten, through DeviceController.simplifyMac; success requires
        // isSuccessBiz, and otherwise the response's statusCode and message go into the error.
        val resp = DeviceRepo.addKeypadEmail(input.copy(deviceID = DeviceController.simplifyMac(input.deviceID)))
        if (resp.isSuccessBiz()) {
            return true
        } else throw ApiError(resp.statusCode, resp.message)
    }
}
