/*
 * Reads the list of devices linked to a blind tilt with one group-links query and then one
 * link-info query per chunk of up to three groups. Byte 1 of the first reply gives the group
 * count. The loop then steps that count down through the 4..6 and 1..3 ranges. For each chunk it
 * builds a bit mask of group numbers, sends it, and turns each 6-byte MAC in the reply into an
 * entry numbered from the chunk's starting group.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.util.toHex
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltDeviceLinkInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.subArray
import kotlin.math.pow

class BlindTiltReadDeviceLinksInfoCase : UseCase<DeviceParams, List<BlindTiltDeviceLinkInfo>> {

    override suspend fun execute(input: DeviceParams): List<BlindTiltDeviceLinkInfo> {
        val department = input.device.toWoBlindTiltDevice()
        val data = department.readGroupLinksInfo()
        val result = BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "Blind Tilt read group links info failed")
        // The count is a signed byte, so zero or any byte of 0x80 or above skips the loop and
        // gives an empty list.
        val maxGroupNum = result.reply[1].toInt()
        var index = maxGroupNum
        val groupLinks = mutableListOf<BlindTiltDeviceLinkInfo>()
        var startGroupNum = 0
        while (index > 0) {
            val newData: ByteArray
            // With a count of 5, the first pass goes to the 4..6 branch: mask 31 - 7 = 24 (bits 3
            // and 4), start 3. The next pass lands here with mask 7 and start 0, so the higher
            // chunk's entries are added first.
            if (index <= 3) {
                newData = department.readDeviceLinkInfo(index.indexInfoIntValue().toByte())
                startGroupNum = 0
                index = 0
            } else if (index in 4..6) {
                newData = department.readDeviceLinkInfo((index.indexInfoIntValue() - 3.indexInfoIntValue()).toByte())
                startGroupNum = 3
                index = 3
            } else {
                newData = department.readDeviceLinkInfo((index.indexInfoIntValue() - 6.indexInfoIntValue()).toByte())
                startGroupNum = 6
                index = 6
            }
            val result = BlindTiltHandler.sendDeviceData(input, newData)
            val groups = result.reply
            // Eight bytes is the least that holds the 2-byte header plus one MAC.
            if (!result.isSuccess() || groups.size < 8) throw BleError(result.statusCode(), "Blind Tilt read device link info failed")
            // For example, a 20-byte reply gives (20 - 2) / 6 = 3 entries; leftover bytes short of
            // a full MAC are ignored.
            val groupNum = (groups.size - 2) / 6
            for (i in 0 until groupNum) {
                val macStart = 2 + i * 6
                val mac = toHex(groups.subArray(macStart, macStart + 6))
                groupLinks.add(BlindTiltDeviceLinkInfo(startGroupNum + i, mac))
            }
        }
        return groupLinks
    }

    // Bit mask with the lowest `this` bits set (2^n - 1)
    private fun Int.indexInfoIntValue(): Int {
        return (2.0.pow(this) - 1).toInt()
    }
}
