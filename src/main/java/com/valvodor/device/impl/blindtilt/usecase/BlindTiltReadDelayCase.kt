/*
 * Reads the delay setting by sending the device's read command through BlindTiltHandler. A failure
 * throws BleError with the status code. On success it builds a BlindTiltDelayInfo from the delay
 * time and mode in the reply.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltDelayInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.subArray

internal class BlindTiltReadDelayCase : UseCase<DeviceParams, BlindTiltDelayInfo> {
    override suspend fun execute(input: DeviceParams): BlindTiltDelayInfo {
        val cmd = input.device.toWoBlindTiltDevice().readDelaySetting()
        val result = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "Blind Tilt read delay failed")
        }
        val reply = result.reply
        // The delay time is converted from the selected reply bytes by HexUtil.bytesToLong, so its
        // byte order is whatever that helper applies.
        val delayTime = HexUtil.bytesToLong(reply.subArray(1, 5))
        Logger.d("delayTime--read:$delayTime")
        // The mode is the reply's last byte rather than a fixed index, so it follows the reply's
        // length. As a signed Byte, values above 127 become negative Ints.
        val delayMode = reply.last()
        return BlindTiltDelayInfo(delayTime, delayMode.toInt())
    }
}
