/*
 * Sends the read-basic-info command through BlindTiltHandler and splits reply bytes 1 and 2 into
 * the three fields of BlindTiltLightBasicInfo, or throws BleError with the status code on failure.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightBasicInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Reads the light-sensitive basic info.
 */
class BlindTiltReadLightSensitiveBasicCase :
    UseCase<DeviceParams, BlindTiltLightBasicInfo> {

    override suspend fun execute(input: DeviceParams): BlindTiltLightBasicInfo {
        val cmd = input.device.toWoBlindTiltDevice().readLightSensitiveBasiInfoCmd()
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        // The status is checked before the reply is read, so a failed exchange never has its bytes
        // decoded.
        if (!r.isSuccess) throw BleError(r.statusCode(), "Blind Tilt read sensitive basic info failed")
        val reply = r.reply
        // Example: b2 = 0x1C yields flag 1 and value 12, while reply[1] is passed on after toInt()
        // with no masking.
        val b2 = reply[2].toInt() and 0xFF
        // reply[2]: bit 4 as a 0/1 flag, low nibble as a 4-bit value
        return BlindTiltLightBasicInfo(
            reply[1].toInt(),
            if ((b2 and 0x10) == 0x10) 1 else 0,
            (b2 and 0x0F),
        )
    }
}
