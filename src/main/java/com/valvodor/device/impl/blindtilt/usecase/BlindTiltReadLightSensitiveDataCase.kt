/*
 * Sends the light-sensitive data query for a time range, source and index, then turns reply bytes
 * 3 to 14 into exactly 12 BlindTiltLightDataInfo entries. Unlike the other reads, a failed status
 * is not thrown and yields an empty list.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.usecase.UseCase

/**
 * Reads 12 light-sensitive data entries; returns an empty list if the device reports failure.
 */
class BlindTiltReadLightSensitiveDataCase :
    UseCase<BlindTiltReadLightSensitiveDataCase.Params, ArrayList<BlindTiltLightDataInfo>> {

    /**
     * connectType defaults to whatever the device reports through getCmdType().
     */
    class Params(
        val timeRange: Int,
        val index: Int,
        val source: Int,
        device: IDevice,
        connectType: CmdConnectType = device.getCmdType(),
    ) : DeviceParams(device, connectType)

    override suspend fun execute(input: Params): ArrayList<BlindTiltLightDataInfo> {
        /**
         * The command takes source before index, which is not the order they are declared in
         * Params.
         */
        val cmd = input.device.toWoBlindTiltDevice().readLightSensitiveDataInfoCmd(
            input.timeRange, input.source, input.index,
        )
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        val list = ArrayList<BlindTiltLightDataInfo>()
        if (r.isSuccess) {
            val reply = r.reply
            // Entry i is stamped with this base value plus i, so a base of 5 gives times 5 through
            // 16.
            val seconds = reply[2]
            for (i in 0 until 12) {
                val time = seconds + i
                // A successful reply must hold at least 15 bytes, or this read throws an index
                // exception.
                val tmp = reply[3 + i].toInt() and 0xFF
                // Each byte packs two nibbles; 0xFF means no data
                val (before, after) = if (tmp == 0xFF) {
                    // 0xFF marks a slot with no reading, and both halves become 0.
                    0 to 0
                } else {
                    (tmp and 0x0F) to ((tmp.toByte().toInt() and 0xF0) shr 4)
                }
                // The high nibble is passed first and the low nibble second, each capped at 10.
                // For example, 0x3B gives 3 and then 10, because 11 is capped.
                list.add(BlindTiltLightDataInfo(
                    after.coerceAtMost(10),
                    before.coerceAtMost(10),
                    input.timeRange,
                    time,
                ))
            }
        }
        return list
    }
}
