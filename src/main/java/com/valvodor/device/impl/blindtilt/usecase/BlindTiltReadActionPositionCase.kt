/*
 * Reads action and position in one request. The device builds the command and BlindTiltHandler
 * sends it. A failed result becomes a BleError with its status code; on success the reply yields a
 * pair of action, then position.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

internal class BlindTiltReadActionPositionCase : UseCase<DeviceParams, Pair<Int, Int>> {
    //第一个是 Action 第二个是position
    override suspend fun execute(input: DeviceParams): Pair<Int, Int> {
        val blindTilt = input.device.toWoBlindTiltDevice()
        val cmd = blindTilt.readActionPosition()
        val result = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "BlindTilt read action and position failed")
        }
        val reply = result.reply
        // Position is reply byte 6 and action is byte 1. Both are signed Bytes, so values above
        // 127 convert to negative Ints.
        val position = reply[6]
        val action = reply[1]
        // The position is also stored on the device object as percent before the pair is returned.
        blindTilt.percent = position.toInt()
        return Pair(action.toInt(), position.toInt())
    }
}
