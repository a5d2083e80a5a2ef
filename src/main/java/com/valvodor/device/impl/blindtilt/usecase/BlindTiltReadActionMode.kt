/*
 * Reads the blind tilt's action mode. The device builds the command and BlindTiltHandler sends it.
 * A failed result throws BleError with its status code; on success a single bit of the reply is
 * returned.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

import okhttp3.internal.and

internal class BlindTiltReadActionMode : UseCase<DeviceParams, Int> {
    override suspend fun execute(input: DeviceParams): Int {
        val cmd = input.device.toWoBlindTiltDevice().readActionMode()
        val result = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "BlindTilt read action mode failed")
        }
        // reply[1] bit 0: action mode
        return result.reply[1] and 1
    }
}
