/*
 * Reads and writes a fan's timer schedules over one of two paths, chosen by the device's run
 * flags: when BLE is scanned, one command per step; when IoT is connected, a single batched frame.
 * Each command comes from CmdGenerator and is wrapped by MqttCmdGenerator with the device id, type
 * and this object's random token. It is then sent through DeviceController.sendCmdSync together
 * with the raw bytes. Reads decode reply bytes into ScheduleItem objects labelled by
 * getActionName, and writes encode items in ascending index order. If neither flag is set, read
 * returns an empty list and write returns true.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context
import android.util.Log

import cn.valvodor.milebex.R

import com.google.common.base.Preconditions
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess

import java.util.Arrays

import org.apache.commons.lang3.ArrayUtils

/**
 * 读取和设置风扇定时器
 */
class WoFanScheduleReadWriter : IScheduleListReadWriter {

    /**
     * Generated once per instance and passed to every wrapped command and every sendCmdSync call,
     * so all requests from one reader share the same token.
     */
    val random: String = HexUtil.getRandomBase62Bytes()

    override suspend fun read(context: Context, device: IDevice): List<ScheduleItem> {
        // The BLE flag is tested first, so a device with both flags set always takes the
        // per-command path.
        return if (device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            //schedule amounts
            val scheduleNum = CmdGenerator.scheduleNum()
            val numCmd = MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType, random, true, scheduleNum
            )
            val numResult = DeviceController.sendCmdSync(
                device, scheduleNum,
                numCmd, random, null
            )
            // A failed count request throws instead of returning an empty list.
            if (!numResult.isSuccess) {
                throw RuntimeException("获取定时器数量错误")
            }
            val itemList = mutableListOf<ScheduleItem>()
            // The count is the Byte reply[1]; a value of 0, or one with its high bit set (negative
            // as a Byte), gives an empty range and an empty result.
            for (index in 0 until numResult.reply[1]) {
                //schedule detail
                val detail = CmdGenerator.fanScheduleDetail(index)
                val cmd = MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType, random, true, detail
                )
                val result = DeviceController.sendCmdSync(
                    device, detail,
                    cmd, random, null
                )
                val reply = result!!.reply
                Preconditions.checkNotNull(reply)
                Preconditions.checkElementIndex(0, reply.size)
                // A status other than 1 is logged and fails the whole read.
                if (reply[0].toInt() != 1) {
                    Log.e("Tag ", "get fan timer detail data error")
                    throw RuntimeException("get fan timer detail data error")
                }
                // Index 6 is required because getActionName reads action[1], which is reply[6].
                Preconditions.checkElementIndex(6, reply.size)
                val schedule = ScheduleItem()
                // BLE reply layout: [0] status, [1] enable in the high bit, [2] repeat mode in the
                // high bit plus seven weekday bits, [3] hour, [4] minute, [5..] action with [5] as
                // its mode. Enable is true only when bit 7 is set; for example, 0x81 gives true
                // and 0x01 gives false. Hour 7 and minute 30 give 7*3600 + 30*60 = 27000 seconds.
                schedule.index = index
                //get Enable
                schedule.enable = (reply[1].toInt() and 0x7f.inv()).toByte() == 0x80.toByte()
                //get repeat
                schedule.repeat = HexUtil.int2BoolArray((reply[2].toInt() and 0x7f).toByte(), 7).toList()
                Log.e("repeat= ", schedule.repeat.toString())
                //get repeat mode
                schedule.repeatMode = if ((reply[2].toInt() and 0x7f.inv()).toByte() == 0x80.toByte()) 1 else 0
                //get time stamp
                schedule.timeStamp = reply[3] * 60 * 60L + reply[4] * 60L
                //get action
                schedule.action = reply.sliceArray(5..reply.lastIndex)
                //get action mode
                schedule.actionMode = reply[5].toInt()
                // The action array starts at reply[5], so the action mode is also action[0].
                schedule.actionName = getActionName(context, schedule.actionMode.toInt(), schedule.action)
                itemList += schedule
            }
            itemList
        } else if(device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            // A single request returns every timer at once, so there is no separate count round
            // trip.
            val cmd = CmdGenerator.readFanTimerIotReq()
            val iotCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, random, true, cmd)
            val result = DeviceController.sendCmdSync(device, cmd, iotCmd, random, null)
            if(!result.success){
                throw RuntimeException("获取定时器数量错误")
            }
            val itemList = mutableListOf<ScheduleItem>()
            val reply = result.reply
            Preconditions.checkNotNull(reply)
            Preconditions.checkElementIndex(0, reply!!.size)
            if (result.reply!![0].toInt() != 1) {
                Log.e("Tag ", "get fan timer detail data error")
                throw RuntimeException("get fan timer detail data error")
            }
            // Only the header bytes are checked; record bounds are not checked before decoding.
            Preconditions.checkElementIndex(2, reply.size)
            // Records start after the status byte and the count byte at [2]. Each record begins
            // with a length byte holding twice its byte count, as write encodes it. For example, a
            // length byte of 12 means 6 record bytes at j+1..j+6.
            var j = 3
            for (i in 0 until result.reply!![2]) {
                var length = result.reply!![j] / 2
                // ArrayUtils.subarray clamps to the array end, so a truncated reply yields a
                // shorter record, and the fixed index reads below can then throw.
                val index =  ArrayUtils.subarray(result.reply, j+1, j + length + 1)
                val schedule = ScheduleItem()
                // The IoT record layout has no status byte: [0] enable, [1] repeat mode and
                // weekdays, [2] hour, [3] minute, [4..] action with [4] as its mode.
                schedule.index = i
                //get enable
                schedule.enable = (index!![0].toInt() and 0x7f.inv()).toByte() == 0x80.toByte()
                //get repeat mode
                schedule.repeatMode = if ((index[1].toInt() and 0x7f.inv()).toByte() == 0x80.toByte()) 1 else 0
                //get repeat
                schedule.repeat = HexUtil.int2BoolArray((index[1].toInt() and 0x7f).toByte(), 7).toList()
                Log.e("repeat= ", schedule.repeat.toString())
                //get timestamp
                schedule.timeStamp = index[2] * 60 * 60L + index[3] * 60L
                //get action
                schedule.action = index.sliceArray(4..index.lastIndex)
                //get action mode
                schedule.actionMode = index[4].toInt()
                schedule.actionName = getActionName(context, schedule.actionMode.toInt(), schedule.action!!)
                itemList += schedule
                // Skips the length byte plus the record; with a length byte of 12, j moves from 3
                // to 10.
                j += length+1
            }
            return itemList
        }else{
            return mutableListOf()
        }
    }

    /**
     * Only action mode 1 gets a name, taken from bit 0 of action[1] (1 means on, 0 means off); any
     * other mode returns an empty string. Mode 1 needs at least two action bytes.
     */
    fun getActionName(context: Context, actionMode: Int, action: ByteArray): String {
        var s: String = ""
        when (actionMode) {
            1 -> {
                val fanActionMode = action[1].toInt() and 1
                s = if (fanActionMode == 1) {
                    context.resources.getString(R.string.Fan_ON)
                } else {
                    context.resources.getString(R.string.Fan_OFF)
                }
            }
        }
        return s
    }

    /**
     * 写入定时器
     */
    override suspend fun write(device: IDevice, items: List<ScheduleItem>, total: Int, override: Boolean): Boolean {
        if (device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            // With override set, the device timer count is first set to 0; a failure there stops
            // before anything else is sent.
            if (override) {
                val clearCmd = CmdGenerator.setTimerNum(0)
                val clearMqttCmd = MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType, random, true, clearCmd
                )
                val clearResult = DeviceController.sendCmdSync(
                    device, clearCmd,
                    clearMqttCmd, random, null
                )
                if (!clearResult.success) {
                    return false
                }
            }
            // The count sent is the caller's total, not items.size.
            val cmd = CmdGenerator.setTimerNum(total)
            val mqttCmd = MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType, random, true, cmd
            )
            val result = DeviceController.sendCmdSync(
                device, cmd,
                mqttCmd, random, null
            )
            if (!result.success) {
                return false
            }
            // Items go in ascending index order, and the first failed item returns false, leaving
            // the count and the earlier items already applied.
            for (item in items.sortedBy { it.index }) {
                //set timer

                val cmd1 = CmdGenerator.setHumidiFierSchedule(item)
                val mqttCmd1 = MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType, random, true, cmd1
                )
                val result1 = DeviceController.sendCmdSync(
                    device, cmd1,
                    mqttCmd1, random, null
                )
                if (!result1.isSuccess) {
                    return false
                }
            }
            return true
        }else if(device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            // All items are packed into one buffer, each prefixed by a byte holding twice its
            // command length; the timer-count command is appended last in the same framing.
            var totalTimer: ByteArray = byteArrayOf()
            val itemList = items.sortedBy { it.index }
            for (i in itemList) {
                val cmd = CmdGenerator.setHumidiFierSchedule(i)
                val temp = ByteArray(cmd.size + 1)
                // A 6-byte command gets the prefix 12; doubled sizes above 255 wrap because of the
                // 0xFF mask.
                temp[0] = (cmd.size * 2 and 0xFF).toByte()
                System.arraycopy(cmd, 0, temp, 1, cmd.size)
                totalTimer = ArrayUtils.addAll(totalTimer, *Arrays.copyOf(temp, temp.size))
            }
            // Here the count follows the items, whereas the BLE path sends the count before them.
            val cmd = CmdGenerator.setTimerNum(total)
            val temp = ByteArray(cmd.size + 1)
            temp[0] = (cmd.size * 2 and 0xFF).toByte()
            System.arraycopy(cmd, 0, temp, 1, cmd.size)
            totalTimer = ArrayUtils.addAll(totalTimer, *Arrays.copyOf(temp, temp.size))

            // The whole packed buffer is wrapped at once with the no-length variant, since every
            // record already carries its own length byte.
            val cmd2 = MqttCmdGenerator.sendBcdCommandNoLength(
                device.uniqueId(),
                device.devType, random, true, totalTimer
            )
            val result = DeviceController.sendCmdSync(
                device, totalTimer,
                cmd2, random, null
            )
            return result.success
        }else{
            // A device on neither path reports success without sending anything.
            return true
        }
    }
}
