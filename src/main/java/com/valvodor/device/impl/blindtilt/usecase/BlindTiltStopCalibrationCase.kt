/*
 * Stops calibration on a blind tilt device by building its stop-calibration command and sending it
 * through BlindTiltHandler. A failed send throws BleError with the status code. Success always
 * yields true, never false.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltStopCalibrationCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val device = input.device.toWoBlindTiltDevice()
        val cmd = device.stopCalibrationCmd()
        val sendResult = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!sendResult.isSuccess()) {
            throw BleError(sendResult.statusCode(), "Blind Tilt Stop Calibration failed")
        }
        return true
    }

}
