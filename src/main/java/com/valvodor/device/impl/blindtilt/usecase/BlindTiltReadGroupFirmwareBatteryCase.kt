/*
 * Reads each group's firmware version and battery level from the blind tilt. Reply byte 1 gives
 * the group count and a 2-byte entry per group follows. It returns one
 * BlindTiltGroupFirmwareBatteryInfo per group, indexed from 0, and throws BleError when the reply
 * reports failure.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltGroupFirmwareBatteryInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltReadGroupFirmwareBatteryCase : UseCase<DeviceParams, List<BlindTiltGroupFirmwareBatteryInfo>> {
    override suspend fun execute(input: DeviceParams): List<BlindTiltGroupFirmwareBatteryInfo> {
        val department = input.device.toWoBlindTiltDevice()
        val data = department.readGroupFirmwareBattery()
        val result = BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "Blind Tilt read group firmware battery info failed")
        val groups = result.reply
        val groupNum = groups[1].toInt()
        val groupFirmwareBatteryInfos = mutableListOf<BlindTiltGroupFirmwareBatteryInfo>()
        repeat(groupNum) {
            // Group n's firmware byte is at 2(n+1) and its battery byte is just after it.
            val position = (it + 1) * 2
            val firmwareVer = groups[position]
            // The top bit is dropped, so the battery stays in 0..127; for example, 0x85 becomes 5.
            val electricity = (groups[position + 1].toInt() and 0x7F).toByte()
            groupFirmwareBatteryInfos.add(BlindTiltGroupFirmwareBatteryInfo(it, firmwareVer.toInt(), electricity.toInt()))
        }
        return groupFirmwareBatteryInfos
    }
}
