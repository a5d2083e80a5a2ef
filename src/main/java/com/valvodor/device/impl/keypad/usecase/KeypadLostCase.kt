/*
 * Reports a keypad as lost to the device repository after simplifying its deviceID, returning
 * nothing on success and throwing ApiError with the response's status code and message otherwise.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadLostReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadLostCase : UseCase<KeypadLostReq, Unit> {
    override suspend fun execute(input: KeypadLostReq) {
        val res = DeviceRepo.lostKeypad(input.copy(deviceID = DeviceController.simplifyMac(input.deviceID)))
        if (!res.isSuccessBiz()) {
            throw ApiError(res.statusCode, res.message)
        }
    }


}
