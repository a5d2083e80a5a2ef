/*
 * Reads and writes a device's timer list, keying every command with the password stored for the
 * device's id. Reading asks for the timer count, then fetches each timer by index and decodes its
 * reply into a ScheduleItem; a failed or short reply throws. Writing can first set the count to
 * zero, then sends the items and returns false at the first failed reply.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.util.BotDataStore

class WoHandScheduleReadWriter : IScheduleListReadWriter {
    override suspend fun read(context: Context, device: IDevice): List<ScheduleItem> {
        val cmdType = device.getCmdType()
        val key = BotDataStore.getPassword(device.uniqueId())
        //获取定时器数量
        val initCmd = CmdGenerator.botScheduleNum(key)
        val initResult = sendDeviceData(device, initCmd, cmdType)
        if (!initResult.isSuccess) {
            throw RuntimeException("获取定时器数量错误")
        }
        // The count is byte 1 of the reply, so a count of zero gives an empty list.
        val timerNum = initResult.reply[1].toInt()

        //获取定时器详情
        val scheduleList = mutableListOf<ScheduleItem>()
        for (i in 0 until timerNum) {
            val detailCmd = CmdGenerator.botScheduleDetail(i, key)
            val result = sendDeviceData(device, detailCmd, cmdType)
            // Bytes 3 to 7 are read below, so replies shorter than eight bytes are rejected.
            if (!result.isSuccess || result.reply.size < 8) {
                throw RuntimeException("获取定时器详情错误")
            }
            val reply = result.reply
            scheduleList.add(
                ScheduleItem().apply {
                    index = i
                    // Byte 4 is weighted by 3600 and byte 5 by 60; bytes 7 and 30 give 25200 +
                    // 1800 = 27000.
                    timeStamp = reply[4] * 60 * 60L + reply[5] * 60L

                    enable = reply[3].toInt() != 0
                    var repeatByte: Byte = if (enable) reply[3].toByte() else {
                        // 未启用时，重复模式由第7字节高4位与第8字节高4位组成
                        val byte7 = reply[6].toInt() and 0xf0
                        // Example: bytes 6 and 7 of 0x3A and 0x52 keep 0x30 and 0x50, and the
                        // second shifted to 0x05 is ORed in, giving 0x35.
                        val byte8 = reply[7].toInt() and 0xf0
                        ((byte8 shr 4) and 255 or byte7 and 255).toByte()
                    }
                    // 将repeat第七位变为0
                    repeatByte = (repeatByte.toInt() and 0x7f).toByte()
                    repeat = HexUtil.int2BoolArray(repeatByte, 7).toList()
                    // Mode 1 is set only when the mask is zero, for example when an enabled
                    // timer's byte 3 is 0x80.
                    repeatMode = if (repeatByte.toInt() == 0) 1 else 0
                    // The low nibble of byte 7 selects the action, while its high nibble went into
                    // the repeat mask above.
                    actionMode = reply[7].toInt() and 0xf
                    action = reply.sliceArray(6..reply.lastIndex)
                    actionName = getActionName(
                        context,
                        actionMode.toInt()
                    )
                }
            )
        }
        return scheduleList
    }

    override suspend fun write(
        device: IDevice,
        items: List<ScheduleItem>,
        total: Int,
        override: Boolean
    ): Boolean {
        val key = BotDataStore.getPassword(device.uniqueId())
        val cmdType = device.getCmdType()
        if (override) {
            // 设置定时器数量为0
            val cmd0 = CmdGenerator.setTimerNum(0, key)
            val result0 = sendDeviceData(device, cmd0, cmdType)
            if (!result0.isSuccess) {
                return false
            }
        }
        // 设置每个定时器的详情
        items.sortedBy { scheduleItem -> scheduleItem.index }.forEach {
            // Items go out in ascending index order, and every command carries the same total.
            val cmd = CmdGenerator.setBotScheduleV2(it, total, key)
            val result = sendDeviceData(device, cmd, cmdType)
            if (!result.isSuccess) {
                // Commands already sent are not undone when a later one fails.
                return false
            }
        }
        return true
    }

    /**
     * Code 0 maps to the press label, 1 to switch on, and any other value to switch off.
     */
    fun getActionName(context: Context, action: Int): String {
        return when (action) {
            0 -> context.getString(R.string.text_press_mode) + " | " + context.getString(R.string.text_press)

            1 -> context.getString(R.string.text_switch_mode) + " | " + context.getString(R.string.text_turn_on)

            else -> context.getString(R.string.text_switch_mode) + " | " + context.getString(R.string.text_turn_off)
        }
    }
}
