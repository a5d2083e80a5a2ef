/*
 * Asks a strip light for its current state and copies the reply into the device's runtime values.
 * The action builds a fixed query, wraps it with a fresh random key for the MQTT path, and sends
 * it through DeviceController on the requested connection type. Only a successful reply updates
 * the switch state, brightness level, single colour, colour mode index and strip mode. The result
 * is reduced to a success flag paired with 0, so callers read the new state from the device
 * afterwards.
 */
package com.valvodor.device.impl.striplight.device

import android.graphics.Color
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class GetStripColorStatusAction(device: WoStripDevice) : IAction(device) {
    private var curDevice: WoStripDevice ?= null
    init {
        curDevice = device
    }

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ) : Pair<Boolean, Int> {
        val cmd = byteArrayOf(0x57, 0x0F, 0x4A, 0x01)
        val encryptPwd = HexUtil.getRandomBase62Bytes()
        val bcdCmdData = MqttCmdGenerator.sendBcdCommand(
            (device as IDevice).uniqueId(), (device as IDevice).devType, encryptPwd, true, cmd
        )
        val result = DeviceController.sendCmdSync(device as IDevice, cmd, bcdCmdData, encryptPwd, cmdType)
        if (result.success) {
            val byte3hsb = result.reply[1]
            // Masking with the inverse of 0x7F keeps bit 7 and the sign-extended upper bits. For
            // example, 0x85 becomes -123 as an Int, and -123 and 0xFFFFFF80 gives -128, while any
            // byte below 0x80 gives 0.
            val byte3rgb = (byte3hsb.toInt().and(0b01111111.inv()))
            val isOn = byte3rgb == -128
            curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, isOn)

            // The reply must hold at least 11 bytes, because indices up to 10 are read here. The
            // 0xFF mask turns the signed byte into a value from 0 to 255.
            val level = result.reply[2].toInt().and(0xFF)
            curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, level)

            val red = result.reply[3].toInt().and(0xFF)
            val green = result.reply[4].toInt().and(0xFF)
            val blue = result.reply[5].toInt().and(0xFF)
            // drop the alpha channel, keeping only the RGB bits
            val intColor = Color.rgb(red, green, blue) - 0xFF000000.toInt()

            // For example, red 0x12, green 0x34 and blue 0x56 are stored as 0x123456.
            curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR, intColor)
            val modeIndex = result.reply[9].toInt().and(0xFF)
            curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX, modeIndex)
            // Unlike the other fields this byte is not masked, so reply values of 0x80 and above
            // are stored as negative numbers.
            val stripMode = result.reply[10]
            curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, stripMode.toInt())
        }
        // On failure, no runtime value is touched and the flag is false.
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
