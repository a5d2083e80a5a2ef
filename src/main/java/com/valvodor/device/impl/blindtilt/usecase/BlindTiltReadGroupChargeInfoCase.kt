/*
 * Reads per-group battery level and charging state from the blind tilt. Reply byte 1 gives the
 * group count and a 2-byte entry per group follows. It returns one BlindTiltGroupChargeInfo per
 * group, indexed from 0.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltGroupChargeInfo
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltReadGroupChargeInfoCase : UseCase<DeviceParams, List<BlindTiltGroupChargeInfo>> {
    override suspend fun execute(input: DeviceParams): List<BlindTiltGroupChargeInfo> {
        val data = CmdMapper.mapCmd(DeviceType.WoBlindTilt.code, "readGroupChargeInfo")
        val result = BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "Blind Tilt read group firmware battery info failed")
        val groups = result.reply
        // The count is a signed byte, so a value of 0x80 or above makes repeat run zero times.
        val groupNum = groups[1].toInt()
        val groupChargeInfos = mutableListOf<BlindTiltGroupChargeInfo>()
        repeat(groupNum) {
            // Entry 0 sits at bytes 2-3, entry 1 at bytes 4-5, and so on.
            val position = (it + 1) * 2
            // Masking with 0xFF gives 0..255, so a byte of 0xE4 reads as 228 rather than -28.
            val electricity = groups[position].toInt() and 0xFF
            // Only the low four bits of the second byte are kept as the charging value.
            val isCharging = (groups[position + 1].toInt() and 0x0F).toByte()
            groupChargeInfos.add(BlindTiltGroupChargeInfo(it, electricity, isCharging.toInt()))
        }
        return groupChargeInfos
    }
}
