/*
 * Sends the blind tilt's clear-light-sensitive-action command through BlindTiltHandler. If the
 * send is unsuccessful, it throws BleError with the result's status code. Otherwise it returns
 * true.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltClearLightSensitiveActionCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val blindTilt = input.device.toWoBlindTiltDevice()
        val result =
            BlindTiltHandler.sendDeviceData(input, blindTilt.clearLightSensitiveActionCmd())
        if (!result.isSuccess()) throw BleError(
            result.statusCode(),
            "BlindTilt clear light sensitive action failed"
        )
        // Success depends only on the send status, since the reply content is never read.
        return true
    }
}
