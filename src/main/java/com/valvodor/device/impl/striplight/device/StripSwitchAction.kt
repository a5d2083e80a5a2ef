/*
 * Turns the strip on or off through a password-bearing action command. invokeSync builds the
 * command body, wraps it with a random serial into an MQTT command, and sends both forms through
 * DeviceController.sendCmdSync.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class StripSwitchAction(device: WoStripDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // A boolValue of true selects ACTION_TURN_ON (1) and false selects ACTION_TURN_OFF (2),
        // and CmdGenerator.actionCmd receives the password.
        val body =
            if (boolValue) CmdGenerator.actionCmd(WoStripDevice.ACTION_TURN_ON, password)
            else CmdGenerator.actionCmd(WoStripDevice.ACTION_TURN_OFF, password)
        val sn = HexUtil.getRandomBase62Bytes()

        val mqttCmd: ByteArray =
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(), device.devType,
                sn, true, body
            )
        val result: CmdResult = DeviceController.sendCmdSync(
            device as IDevice, body, mqttCmd, sn, cmdType
        )
        return parseReply(result)
    }

    /**
     * No run data is read from the reply, so the caller gets only the success flag and a constant
     * 0.
     */
    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
