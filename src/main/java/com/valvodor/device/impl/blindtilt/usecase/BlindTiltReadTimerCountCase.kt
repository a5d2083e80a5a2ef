/*
 * Sends the timer-count query through BlindTiltHandler and returns reply byte 1. A failed status
 * is thrown as BleError.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Queries the timer count, returned in `reply[1]`.
 */
class BlindTiltReadTimerCountCase : UseCase<DeviceParams, Int> {

    override suspend fun execute(input: DeviceParams): Int {
        val cmd = input.device.toWoBlindTiltDevice().readTimerCount()
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!r.isSuccess) throw BleError(r.statusCode(), "BlindTilt Read Timer Count error")
        // The byte goes through toInt() without masking, so values above 127 come back negative.
        return r.reply[1].toInt()
    }
}
