/*
 * Sends an arbitrary hex command taken from curDevice.stripCommandStr and, on success, stores the
 * raw reply as a hex string in curDevice.stripResultStr. Callers set the command string before
 * invoking and read the result string afterwards, since only success is returned.
 */
package com.valvodor.device.impl.striplight.device

import android.text.TextUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.protocol.MqttCmdGenerator

class StripSendCommonAction(private val curDevice: WoStripDevice) : IAction(curDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // A null or empty command fails without sending anything, and a string that does not parse
        // as hex fails on the next line the same way.
        if (TextUtils.isEmpty(curDevice.stripCommandStr)) {
            return Pair(false, 0)
        }
        val command = HexUtil.hexStringToByteArray(curDevice.stripCommandStr!!) ?: return Pair(false, 0)
        val ran = HexUtil.getRandomBase62Bytes()
        val uniCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, ran, true, command)

        val result = DeviceController.sendCmdSync(device as IDevice, command, uniCmd, ran, cmdType)
        if (result.success) {
            // On failure stripResultStr is left holding whatever it held before, so callers should
            // check the returned flag first.
            curDevice.stripResultStr = WoButtonDataUtils.bytesToHexStringWithoutBlank(result.reply)
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
