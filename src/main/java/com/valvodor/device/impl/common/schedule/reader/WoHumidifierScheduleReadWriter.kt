/*
 * Reads and writes a humidifier's timer schedule, sending each request through
 * DeviceController.sendCmdSync as a raw command plus an MQTT-wrapped copy that carry the same
 * random token. read first asks for the timer count, then fetches each timer by index and decodes
 * its flag bits, weekday repeats, time and action bytes into ScheduleItem objects. write sends the
 * items in index order and only then sets the timer count. getActionName turns an action's bytes
 * into a localized label.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context
import android.util.Log

import cn.valvodor.milebex.R

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

class WoHumidifierScheduleReadWriter : IScheduleListReadWriter {
    /**
     * Generated once per instance and reused for every command, so all requests from one reader
     * carry the same token.
     */
    val random: String = HexUtil.getRandomBase62Bytes()
    override suspend fun read(context: Context, device: IDevice): List<ScheduleItem> {
        val cmd0 = CmdGenerator.scheduleNum()
        val secCmd0 = MqttCmdGenerator.sendBcdCommand(
            device.uniqueId(),
            device.devType,
            random,
            true,
            cmd0
        )
        val scheduleNum = DeviceController.sendCmdSync(
            device = device,
            cmd = cmd0,
            mqttCmd = secCmd0,
            random = random,
            cmdType = null
        )
        // Only the count request is checked for success; the detail replies below are decoded
        // without a success check.
        if (!scheduleNum.success) {
            throw RuntimeException("获取定时器数量错误")
        }
        val res = mutableListOf<ScheduleItem>()
        // reply[1] is a signed Byte holding the count, e.g. 3 gives indexes 0, 1, 2; a byte of
        // 0x80 or more reads as negative and the loop runs zero times.
        for (i in 0 until scheduleNum.reply[1]) {
            val cmd = CmdGenerator.humidifierScheduleDetail(i)
            val secCmd = MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType,
                random,
                true,
                cmd
            )
            val detail = DeviceController.sendCmdSync(
                device = device,
                cmd = cmd,
                mqttCmd = secCmd,
                random = random,
                cmdType = null
            ).reply
            val item = ScheduleItem().apply {
                index = i
                // Masking with the inverse of 0b1111111 keeps only bit 7, so 0x81 gives 0x80 and
                // the timer is enabled.
                this.enable =
                    (detail[1].toInt() and 0b1111111.inv()).toByte() == 128.toByte()
                // The low seven bits of detail[2] become seven repeat flags.
                this.repeat =
                    HexUtil.int2BoolArray((detail[2].toInt() and 0b1111111).toByte(), 7).toList()
                Log.e("repeat= ", this.repeat.toString())
                // Bit 7 of the same byte selects repeatMode 1; otherwise it is 0.
                this.repeatMode =
                    if ((detail[2].toInt() and 0b1111111.inv()).toByte() == 128.toByte()) 1 else 0
                // detail[3] is hours and detail[4] minutes, giving seconds since midnight: 7 and
                // 30 give 25200 + 1800 = 27000.
                this.timeStamp = detail[3] * 3600 * 1L + 60 * detail[4]
                // Action starts at detail[5], so action[0] equals actionMode and action[1],
                // action[2] are detail[6], detail[7].
                this.action = detail.sliceArray(5..detail.lastIndex)
                this.actionMode = detail[5].toInt()
                actionName = getActionName(context, actionMode.toInt(), action)
            }
            res.add(item)
        }
        return res
    }

    override suspend fun write(
        device: IDevice,
        items: List<ScheduleItem>,
        total:Int,
        override: Boolean
    ): Boolean {
        // Stops at the first rejected item and returns false before the count is written, so the
        // count is only sent after every item succeeds.
        items.sortedBy { it.index }.forEach {
            if (!setSchedule(device, it)) {
                return false
            }
        }
        // The count sent is total, which can differ from items.size.
        return setScheduleNum(
            device,
            total
        )
    }

    private suspend fun setSchedule(device: IDevice, scheduleItem: ScheduleItem): Boolean {
        val cmd = CmdGenerator.setHumidifierSchedule(scheduleItem)
        val secCmd =
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType,
                random,
                true,
                cmd
            )
        val res = DeviceController.sendCmdSync(
            device = device,
            cmd = cmd,
            mqttCmd = secCmd,
            random = random,
            cmdType = null
        )
        return BleMsgParser.isSuccess(res)
    }
    private suspend fun setScheduleNum(device: IDevice, num: Int): Boolean {
        val cmd = CmdGenerator.setTimerNum(num)
        val secCmd = MqttCmdGenerator.sendBcdCommand(
            device.uniqueId(),
            device.devType,
            random,
            true,
            cmd
        )
        val res = DeviceController.sendCmdSync(
            device = device,
            cmd = cmd,
            mqttCmd = secCmd,
            random = random,
            cmdType = null
        )
        return BleMsgParser.isSuccess(res)
    }
    /**
     * For mode 1 only switch value 2 is named (Off); for mode 2, bit 7 of action[2] means auto
     * mode, otherwise the value is mapped to gear 1 to 3 by WoHumidifierUtil.value2Gear.
     */
    fun getActionName(context: Context, actionMode: Int, action: ByteArray): String {
        // If no branch assigns s (another mode, another switch value, or a gear outside 1..3),
        // the returned name is empty.
        var s = ""
        when (actionMode) {
            1 -> {
                //此动作内容仅有开关
                when (action[1]) {
                    2.toByte() -> {
                        s = context.resources.getString(R.string.Off)
                    }
                }
            }
            2 -> {
                //调节喷雾量的动作内容
                when {
                    ((action[2].toInt() and 128) == 128) -> {
                        s = context.resources.getString(R.string.humidifier_auto_mode)
                    }
                    else -> {
                        when (WoHumidifierUtil.value2Gear(action[2].toInt())) {
                            1 -> {
                                s = context.resources.getString(R.string.humidifier_low_mist)
                            }
                            2 -> {
                                s = context.resources.getString(R.string.humidifier_mid_mist)
                            }
                            3 -> {
                                s = context.resources.getString(R.string.humidifier_high_mist)
                            }
                        }
                    }
                }

            }
        }
        return s
    }
}
