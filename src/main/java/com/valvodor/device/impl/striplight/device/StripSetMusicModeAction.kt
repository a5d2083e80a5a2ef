/*
 * Sends the hex command in curDevice.stripCommandStr to the strip over whichever connection
 * cmdType selects, wrapping it for MQTT with a random token that is also passed to the controller
 * call. Only success is reported back, and the reply content is not stored anywhere.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class StripSetMusicModeAction(private val curDevice: WoStripDevice) : IAction(curDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val ran = HexUtil.getRandomBase62Bytes()
        var command = HexUtil.hexStringToByteArray(curDevice.stripCommandStr!!)
        // A string that does not parse as hex yields a failed result without anything being sent.
        if (command == null) {
            return parseReply(CmdResult(false, "".toByteArray(), CmdConnectType.CMD_BLE))
        }
        val uniCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, ran, true, command)
        // Unlike the music-colour action, the command is always sent whole, whatever its length.
        val result = DeviceController.sendCmdSync(device as IDevice, command, uniCmd, ran, cmdType)
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
