/*
 * Builds the read command for the requested index, sends it through BlindTiltHandler and unpacks
 * the reply into a BlindTiltLightActionInfo. A failed status is thrown as BleError carrying the
 * device status code.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Reads the light-sensitive action info stored at the given index.
 */
class BlindTiltReadLightSensitiveActionCase :
    UseCase<BlindTiltReadLightSensitiveActionCase.Params, BlindTiltLightActionInfo> {

    class Params(val index: Int, device: IDevice) : DeviceParams(device)

    override suspend fun execute(input: Params): BlindTiltLightActionInfo {
        val cmd = input.device.toWoBlindTiltDevice().readLightSensitiveActionInfoCmd(input.index)
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        val reply = r.reply
        if (!r.isSuccess) throw BleError(r.statusCode(), "Blind Tilt read sensitive action info failed")
        val b1 = reply[1].toInt() and 0xFF
        /**
         * Example: b2 = 0x5A gives enabled true, 2-bit value 1 and low nibble 10. Of the fields
         * below, reply[4] and reply[5] are summed as hours and minutes into seconds (2 and 30 give
         * 9000). reply[6..7] is a big-endian count times 60 (0x01, 0x2C gives 18000). Bytes 8 to
         * the end are passed through unchanged.
         */
        val b2 = reply[2].toInt() and 0xFF
        // reply[2]: bit 6 enable flag, bits 4-5 a 2-bit value, low nibble a 4-bit value
        return BlindTiltLightActionInfo(
            (b1 and 0x0F),
            (b2 and 0x40) == 0x40,
            ((b2 and 0x30) shr 4) and 0x03,
            (b2 and 0x0F),
            HexUtil.int2BoolArray(reply[3].toInt() and 0x7F, 7),
            reply[4] * 3600 + reply[5] * 60,
            ((reply[6].toInt() shl 8) + (reply[7].toInt() and 0xFF)) * 60,
            reply.sliceArray(8..reply.lastIndex),
        )
    }
}
