/*
 * Reads and writes the timer schedule of a blind tilt device over its command channel. `read`
 * first asks the device how many timers it holds, then requests each timer by index and decodes
 * each reply into a `ScheduleItem`. `write` can first reset the device's timer count to zero, then
 * sends the items in index order and stops at the first failed reply. When either path succeeds,
 * it emits a React Native `<DEVTYPE>_CHANGE_TIMER` event carrying the count and stores that count
 * in the device cache.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadTimerCountCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.protocol.isSuccess
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlin.experimental.and

class WoBlindTiltScheduleReadWriter : IScheduleListReadWriter {
    override suspend fun read(context: Context, device: IDevice): List<ScheduleItem> {
        try {
            val blindTiltDevice = device.toWoBlindTiltDevice()
            val connectType = device.getCmdType()
            val blindTiltReadTimerCountCase = BlindTiltReadTimerCountCase()
            val timerCount =
                blindTiltReadTimerCountCase.execute(DeviceParams(device)).toInt()
            val result = ArrayList<ScheduleItem>()
            (0 until timerCount).forEach { index ->
                val data = blindTiltDevice.readTimerInfo(index)
                val reply = sendDeviceData(device, data, connectType).reply
                // reply[1]: enabled flag in the high bit, reply[2]: repeat days + mode bit,
                // reply[3]/reply[4]: hour/minute, last byte: action
                val scheduleItem = ScheduleItem().apply {
                    this.index = index
                    // Seconds since midnight, for example hour 7 and minute 30 give 7*3600 + 30*60
                    // = 27000.
                    this.timeStamp = reply[3] * 3600L + reply[4] * 60L
                    this.repeat =
                        HexUtil.int2BoolArray((reply[2] and 0x7F.toByte()), 7).toList()
                    // Both sides are signed bytes, so 0x80 compares as -128 on each side. For
                    // example, reply[1] = 0x81 masks to 0x80 and counts as enabled.
                    this.enable = (reply[1] and 0x80.toByte()) == 0x80.toByte()
                    this.repeatMode =
                        if ((reply[2] and 0x80.toByte()) == 0x80.toByte()) 1 else 0
                    // The action keeps only the final reply byte. The name falls back to an empty
                    // string when no description is found.
                    this.action = byteArrayOf(reply.last())
                    this.actionName = WoBlindTiltDevice.getDescText(
                        reply.last().toInt(),
                        device.uniqueId()
                    ) ?: ""
                }
                result.add(scheduleItem)
            }
            BlindTiltHandler.emitRnEvent(
                "${device.devType.uppercase()}_CHANGE_TIMER",
                Arguments.createMap().apply {
                    putInt("timerNum", result.size)
                }
            )
            saveTimerCount(device.uniqueId(), result.size)
            return result
        } catch (e: Throwable) {
            // Cancellation is rethrown unchanged, so coroutine cancellation is not turned into an
            // ordinary failure.
            if (e is CancellationException) throw e
            // Any other failure, including a reply too short to index, reaches the caller as a
            // plain Exception carrying the message, with the original failure as its cause.
            throw Exception(e.message, e)
        }
    }

    override suspend fun write(
        device: IDevice,
        items: List<ScheduleItem>,
        total: Int,
        override: Boolean
    ): Boolean {
        val blindTiltDevice = device.toWoBlindTiltDevice()
        val connectType = device.getCmdType()
        // A failed reset returns false before any item is sent.
        if (override) {
            val data = blindTiltDevice.saveTimerCount(0)
            val ret = sendDeviceData(device, data, connectType)
            if (ret.isSuccess().not()) {
                return false
            }
        }
        // Items go out in ascending index order. A failure returns false at once, so items already
        // sent stay written, and no event or cache update happens.
        items.sortedBy { it.index }.forEach {
            val bytes = blindTiltDevice.saveTimerInfo(it)
            val ret = sendDeviceData(device, bytes, connectType)
            if (ret.isSuccess().not()) {
                return false
            }
        }
        BlindTiltHandler.emitRnEvent(
            "${device.devType.uppercase()}_CHANGE_TIMER",
            Arguments.createMap().apply {
                // The reported count is the caller's `total`, not `items.size`, so the event and
                // the cache reflect whatever the caller passes.
                putInt("timerNum", total)
            }
        )
        saveTimerCount(device.uniqueId(), total)
        return true
    }

    private fun saveTimerCount(deviceMac: String, count: Int) {
        // Stores the count in the device cache, keyed by the device's unique id under property
        // "4030", the same place `read` and `write` both update.
        DeviceCacheManager.setProperty(DeviceProperty(deviceMac, "4030", count))
    }
}
