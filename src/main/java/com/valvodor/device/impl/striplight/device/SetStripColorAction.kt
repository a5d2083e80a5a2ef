/*
 * Pushes the device's pending colour list to a strip light in two steps. First it sends a packet
 * with the mode, the current brightness level and the rate. Only if that succeeds does it send the
 * colours as 3 bytes each: red, green, blue. Over BLE the colours are split into packets of four
 * colours, and over MQTT they go as one command. After the colours are accepted, the device's
 * runtime state is set to switched on with mode 3. With no colour list, nothing is sent and the
 * action reports failure.
 */
package com.valvodor.device.impl.striplight.device

import android.graphics.Color
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ReplyParser
import org.apache.commons.lang3.ArrayUtils

class SetStripColorAction(device: WoStripDevice) : IAction(device) {
    private var TAG = SetStripColorAction::class.simpleName
    private var curDevice: WoStripDevice ?= null
    init {
        this.curDevice = device
    }

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ) : Pair<Boolean, Int> {
        if (curDevice!!.stripColorList == null) {
            return parseReply(
                CmdResult(
                    false, byteArrayOf(),
                    CmdConnectType.CMD_BLE
                )
            )
        }
        var cmd1Result: CmdResult
        // colorList is read once here, so both packets use the same snapshot of the mode, the rate
        // and the colours.
        val colorList = curDevice!!.stripColorList!!

        //第一包
        val mode = colorList.mode
        // The level comes from runtime state, which GetStripColorStatusAction fills in, rather
        // than from the colour list.
        val level = curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
        val rate = colorList.rate
        var cmd = byteArrayOf(
            0x57,
            0x0F,
            0x49,
            0x07,
            0x02,
            0x00,
            mode.toByte(),
            level.toByte(),
            rate.toByte()
        )
        var encryptPwd = HexUtil.getRandomBase62Bytes()
        var bcdCmdData = MqttCmdGenerator.sendBcdCommand(
            (device as IDevice).uniqueId(), (device as IDevice).devType, encryptPwd, true, cmd
        )
        val result = DeviceController.sendCmdSync(device as IDevice, cmd, bcdCmdData, encryptPwd, cmdType)
        // If the first packet fails, this result is returned unchanged and no colours are sent.
        cmd1Result = result
        //第二包
        if (result.success) {
            val color = colorList.color
            val colorSize = color.size.toByte()
            // This failed placeholder remains the result when cmdType is null or neither BLE nor
            // MQTT, so those cases report failure.
            cmd1Result = CmdResult(false, "".toByteArray(), CmdConnectType.CMD_BLE)
            // Byte 6 carries the colour count and byte 7 carries the index of the first colour in
            // a packet. It stays 0 for the single MQTT command.
            cmd = byteArrayOf(0x57, 0x0F, 0x49, 0x07, 0x01, 0x00, colorSize, 0x00)
            var colors = byteArrayOf()
            for (i in color) {
                val red =
                    Color.red(i.toInt()).toByte()
                val green =
                    Color.green(i.toInt()).toByte()
                val blue =
                    Color.blue(i.toInt()).toByte()
                colors = ArrayUtils.addAll(colors, red)
                colors = ArrayUtils.addAll(colors, green)
                colors = ArrayUtils.addAll(colors, blue)
            }
            // fullCmd is a new array built before the BLE loop rewrites cmd[7], so it keeps an
            // offset of 0.
            val fullCmd = ArrayUtils.addAll(cmd, *colors)

            when (cmdType) {
                CmdConnectType.CMD_BLE -> {
                    val maxConnectNum = 4 //设置最大连接数4组颜色4*3=12字节
                    // Example: 6 colours give (6-1)/4+1 = 2 packets, one starting at index 0 with 12
                    // colour bytes and one at index 4 with 6.
                    val total = (colorSize - 1) / maxConnectNum + 1
                    // With an empty list, (0-1)/4 truncates to 0, so total is 1 and a single
                    // header-only packet is sent.
                    for (s in 0 until total) {
                        cmd[7] = (maxConnectNum * s).toByte()
                        val subArray =
                            ArrayUtils.subarray(colors, maxConnectNum * 3 * s, maxConnectNum * 3 * s + maxConnectNum * 3)
                        val mergeByte = ToolUtil.byteMerger(cmd, subArray)!!
                        cmd1Result = DeviceController.sendBleCmdSync(device as IDevice, mergeByte)
                        // The first rejected packet stops the loop and reports failure, and the
                        // colours already sent are not rolled back.
                        if (!ReplyParser.checkReplySuccess(cmd1Result)) {
                            return parseReply(
                                CmdResult(
                                    false, byteArrayOf(),
                                    cmdType
                                )
                            )
                        }
                    }
                }

                CmdConnectType.CMD_MQTT -> {
                    // A fresh key is drawn, because the first packet's key was already used.
                    encryptPwd = HexUtil.getRandomBase62Bytes()
                    bcdCmdData = MqttCmdGenerator.sendBcdCommand(
                        (device as IDevice).uniqueId(), (device as IDevice).devType, encryptPwd, true, fullCmd
                    )
                    cmd1Result = DeviceController.sendMqttCmdSync(
                        device as IDevice,
                        bcdCmdData,
                        encryptPwd
                    )
                }

                else -> {}
            }
            // Runtime state changes only after the colours are accepted; a failed first packet
            // leaves it as it was.
            if (cmd1Result.success) {
                curDevice!!.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
                curDevice!!.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 3)
            }
        }

        return parseReply(cmd1Result)
    }
    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
