/*
 * Fetches a keypad's registration-lost state from the device repository and returns the response
 * body when the business result succeeds, otherwise throwing BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateReq
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateResp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadGetRegLostStateCase : UseCase<KeypadRegLostStateReq, KeypadRegLostStateResp> {
    override suspend fun execute(input: KeypadRegLostStateReq): KeypadRegLostStateResp {
        // The request is copied with deviceID passed through DeviceController.simplifyMac, so the
        // repository receives the simplified form.
        val resp = DeviceRepo.getKeypadRegLostState(input.copy(deviceID = DeviceController.simplifyMac(input.deviceID)))
        if (resp.isSuccessBiz()) {
            return resp.body
        } else {
            throw BleError(resp.statusCode, resp.message)
        }
    }



}
