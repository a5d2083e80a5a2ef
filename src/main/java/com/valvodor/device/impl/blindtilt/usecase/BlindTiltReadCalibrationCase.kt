/*
 * Reads calibration state by sending the device's calibration command through BlindTiltHandler. A
 * failure throws BleError. On success it decodes three values from reply byte 1 into the device
 * object and returns true.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

internal class BlindTiltReadCalibrationCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val device = input.device.toWoBlindTiltDevice()
        val cmd = device.readCalibrationInfoCmd()
        val result = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "Blind Tilt Read Calibration Info failed")
        }
        // Bit 0x04 means calibrated and 0x02 means direction set. Bit 0 is stored as the direction
        // itself, so 0x07 gives calibrated, direction set and direction 1.
        val b = result.reply[1].toInt()
        device.calibrated = (b and 0x04) == 0x04
        device.isDirectionSet = (b and 0x02) == 0x02
        device.direction = (b and 0x01)
        return true
    }
}
