/*
 * Sends the force-stop command to a blind tilt and reads its position percent from byte 1 of the
 * reply. The value is checked to lie within 0 to 100, then stored on the device and returned. A
 * failed send throws BleError, and an out-of-range value throws UnknownError.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UnknownError
import com.valvodor.device.usecase.UseCase

class BlindTiltForceStopCase : UseCase<DeviceParams, Int> {
    //Blind Tilt forceStop command
    override suspend fun execute(input: DeviceParams): Int {
        val blindTilt = input.device.toWoBlindTiltDevice()
        val result =
            BlindTiltHandler.sendDeviceData(input, blindTilt.forceStopCmd())
        if (!result.isSuccess()) throw BleError(
            result.statusCode(),
            "Blind Tilt force stop failed"
        )
        val percent = result.reply[1]
        // The byte is compared as a signed value, so a raw 0x32 passes as 50, while a raw 0xFF is
        // read as -1 and throws.
        if (percent !in IntRange(0, 100)) throw UnknownError("Blind Tilt percent not in 0 - 100")
        blindTilt.percent = percent.toInt()
        return percent.toInt()
    }
}
