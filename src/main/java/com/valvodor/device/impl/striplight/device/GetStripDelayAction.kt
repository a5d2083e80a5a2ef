/*
 * Sends a fixed query to a strip light and keeps the raw reply as text. It follows the same path
 * as the other strip actions: a random key, a command wrapped by MqttCmdGenerator, and then
 * DeviceController.sendCmdSync. After a successful reply, the whole reply is stored on the
 * device's stripResultStr as a hex string without spaces. On failure, that field keeps its
 * previous value.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.protocol.MqttCmdGenerator

class GetStripDelayAction (device: WoStripDevice) : IAction(device) {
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
        val cmd = byteArrayOf(0x57, 0x0F, 0x4A, 0x05)
        val encryptPwd = HexUtil.getRandomBase62Bytes()
        val bcdCmdData = MqttCmdGenerator.sendBcdCommand(
            (device as IDevice).uniqueId(), (device as IDevice).devType, encryptPwd, true, cmd
        )
        val result = DeviceController.sendCmdSync(
            (device as IDevice),
            cmd,
            bcdCmdData,
            encryptPwd,
            cmdType
        )
        if (result.success) {
            // The full reply is stored undecoded, so callers must parse it from stripResultStr.
            curDevice!!.stripResultStr = WoButtonDataUtils.bytesToHexStringWithoutBlank(result.reply)
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        // The second value is always 0.
        return Pair(result.success, 0)
    }
}
