/*
 * Deletes a keypad key through DeviceRepo after passing the device id through simplifyMac. It
 * returns true on success and otherwise throws ApiError with the response's status code and
 * message.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteDeviceKeyCase : UseCase<KeypadDeleteDeviceKeyReq, Boolean> {
    override suspend fun execute(input: KeypadDeleteDeviceKeyReq): Boolean {
        val req = input.copy(deviceID = DeviceController.simplifyMac(input.deviceID))
        val resp = DeviceRepo.deleteKeypadKey(req)
        if (!resp.isSuccessBiz) throw ApiError(resp.statusCode, resp.message)
        return true
    }
}
