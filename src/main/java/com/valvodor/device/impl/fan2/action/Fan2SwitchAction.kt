/*
 * Sends an on/off style command to a WoFan2Device. The integer code goes through
 * CmdGenerator.actionCmd, DeviceController sends the bytes directly and as an MQTT command, and
 * parseReply turns the result into a success flag and code.
 */
package com.valvodor.device.impl.fan2.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class Fan2SwitchAction(private val woDevice: WoFan2Device) : IAction(woDevice) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        return CmdGenerator.actionCmd(intValue).let { payload ->
            (DeviceController.sendCmdSync(
                    device = device,
                    cmd = payload,
                    mqttCmd = MqttCmdGenerator.actCmd(deviceMac = device.uniqueId(), cmd = payload),
                    null,
                    cmdType = woDevice.getCmdType())).let {
                // The cast requires sendCmdSync to return a CmdResult; any other type throws
                // ClassCastException.
                parseReply(it as CmdResult)
            }
        }
    }

    companion object {
        const val toggleCmd = 0

        /**
         * Maps true to 1 and false to 2; toggleCmd holds 0, a third value outside this mapping.
         */
        fun getSwitchCmd(isSwitch: Boolean): Int {
            return if (isSwitch) {
                1
            } else {
                2
            }
        }
    }
}
