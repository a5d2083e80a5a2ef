/*
 * Deletes a keypad email entry through DeviceRepo, using a copy of the request whose deviceID has
 * passed through simplifyMac. A failed business response throws ApiError, so true is the only
 * value returned.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeleteEmailReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteEmailCase : UseCase<KeypadDeleteEmailReq, Boolean> {
    override suspend fun execute(input: KeypadDeleteEmailReq): Boolean {
        val req = input.copy(deviceID = DeviceController.simplifyMac(input.deviceID))
        val resp = DeviceRepo.deleteKeypadEmail(req)
        if (!resp.isSuccessBiz) throw ApiError(resp.statusCode, resp.message)
        return true
    }
}
