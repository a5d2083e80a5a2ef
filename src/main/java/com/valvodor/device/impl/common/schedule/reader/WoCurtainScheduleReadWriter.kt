/*
 * Reads and writes a curtain's schedule list through device commands. read first asks the device
 * for its schedule count, then requests each schedule by index and unpacks its bytes into a
 * ScheduleItem. write can first set the count to zero, then sends each item in index order and
 * stops at the first failed command. Both go through sendDeviceData, which sends over the device's
 * connection type and unwraps MQTT replies so the bytes are laid out the same either way.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.tuya.smart.activator.ui.kit.utils.getString

import java.util.Locale
import kotlin.experimental.and

class WoCurtainScheduleReadWriter : IScheduleListReadWriter {
    override suspend fun read(context: Context, device: IDevice): List<ScheduleItem> {
        val scheduleNumResult = sendDeviceData(device, CmdGenerator.scheduleNum())
        if (!scheduleNumResult.isSuccess()) throw RuntimeException("获取定时器数量错误")
        // The count is the second reply byte; a Kotlin Byte is signed, so a value above 127 turns
        // negative and the loop below runs zero times.
        val scheduleTotalNum: Int = scheduleNumResult.reply?.get(1)!!.toInt()
        val list = arrayListOf<ScheduleItem>()
        for (index in 0 until scheduleTotalNum) {
            // Each schedule costs one round trip, and its index is its position in the device's
            // list.
            val data = sendDeviceData(device, CmdGenerator.curtainScheduleDetail(index)).reply!!
            val item = ScheduleItem()
            item.index = index
            // bytes 3 and 4 hold hour and minute
            item.timeStamp = data[3] * 60 * 60L + data[4] * 60L
            // low 7 bits of byte 2 are the weekday flags, the high bit the repeat mode
            item.repeat = HexUtil.int2BoolArray((data[2] and 0x7F).toByte(), 7).toList()
            // high bit of byte 1 is the enable flag, low nibble the action mode
            item.enable = (data[1] and 0x7F.inv().toByte()) == 0x80.toByte()
            // Masking with 0x7F.inv() keeps only bit 7, as for enable above: byte 2 = 0x85 gives
            // repeatMode 1 and weekday flags 0x05.
            item.repeatMode = if (data[2] and 0x7F.inv().toByte() == 0x80.toByte()) 1 else 0
            // Everything after the five header bytes is the action payload, which getActionName
            // decodes.
            item.action = data.sliceArray(5..data.lastIndex)
            // With byte 1 = 0x81, enable is true and actionMode is 1.
            item.actionMode = (data[1] and 0x0F).toInt()
            item.actionName = getActionName(context, device, item.action)
            // Mode 0 gets the performance icon; any other mode gets the mute icon.
            item.iconResId = if (item.actionMode == 0)
                R.mipmap.curtain_control_performance1
            else
                R.mipmap.curtain_control_mute
            list.add(item)
        }
        return list
    }

    override suspend fun write(
        device: IDevice,
        items: List<ScheduleItem>,
        total: Int,
        reset: Boolean
    ): Boolean {
        // The count is set to zero before any item is sent, so a failure here means nothing is
        // written.
        if (reset) {
            val clearTimer = sendDeviceData(device, CmdGenerator.setTimerNum(0))
            if (!clearTimer.isSuccess()) return false
        }
        // Items go out in ascending index order; a failure returns false at once, and schedules
        // already sent stay on the device.
        items.sortedBy { it.index }.forEach {
            val setCurtainSchedule =
                sendDeviceData(device, CmdGenerator.setCurtainSchedule(it))
            if (!setCurtainSchedule.isSuccess()) return false
        }
        return true
    }

    private suspend fun sendDeviceData(
        device: IDevice,
        cmd: ByteArray
    ): CmdResult {
        val cmdType = device.getCmdType()
        return DeviceController.sendCmdSync(
            device,
            cmd,
            MqttCmdGenerator.actCmd(device.uniqueId(), cmd),
            cmdType = cmdType
        ).run {
            // MQTT replies wrap the BLE payload
            if (this.sendType == CmdConnectType.CMD_MQTT) {
                // The result is rebuilt so the reply holds only the BLE payload, letting read
                // index bytes the same way for BLE and MQTT.
                CmdResult(this.success, MqttMsgParser.getBlePayload(this.reply), this.sendType)
            } else {
                this
            }
        }
    }


    fun getActionName(context: Context, device: IDevice, action: ByteArray): String {
        val (positionList) = LightActionAdapter.getMotionParams(action)
        // isGroup defaults to false, and the cast requires device to be a PhysicalDevice.
        val isGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        return if (isGroup) {
            val isOpposite = device.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)
            // The open-inverse flag picks the order of the first two positions: with positions
            // [20, 80] and the flag off, the text shows 80 then 20.
            val (percentA, percentB) = if (isOpposite) {
                positionList[0] to positionList[1]
            } else {
                positionList[1] to positionList[0]
            }
            String.format(
                getString(R.string.device_curtain_group_position),
                percentA,
                percentB
            )
        } else
            when (positionList[0]) {
                // Only 0 and 100 get fixed wording; for example 40 is formatted into the
                // open-to-percent text.
                0 -> context.getString(R.string.string_open_fully)
                100 -> context.getString(R.string.string_close_fully)
                else -> String.format(
                    Locale.getDefault(),
                    context.getString(R.string.text_curtain_light_sensitive_open_to_percent),
                    positionList[0]
                )
            }
    }

    /**
     * Uses the same 0 and 100 wording as single-device names, but other values become bare digits.
     */
    private fun getPercentDesc(percent: Int, context: Context): String {
        return when (percent) {
            0 -> context.getString(R.string.string_open_fully)
            100 -> context.getString(R.string.string_close_fully)
            else -> percent.toString()
        }
    }

}
