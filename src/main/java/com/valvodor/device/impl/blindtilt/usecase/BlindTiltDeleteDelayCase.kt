/*
 * Sends the blind tilt's delete-delay setting through BlindTiltHandler and returns true when it
 * succeeds. When it does not succeed, a BleError with the status code is thrown.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltDeleteDelayCase : UseCase<DeviceParams, Boolean>{
    //Blind Tilt deletes the delay
    override suspend fun execute(input: DeviceParams): Boolean {
        val blindTilt = input.device.toWoBlindTiltDevice()
        val result =
            BlindTiltHandler.sendDeviceData(input, blindTilt.deleteDelaySetting())
        // Here the result's success field is read directly, rather than going through the
        // isSuccess extension used by the sibling cases.
        if (!result.success) throw BleError(
            result.statusCode(),
            "BlindTilt delete delay failed"
        )
        return true
    }
}
