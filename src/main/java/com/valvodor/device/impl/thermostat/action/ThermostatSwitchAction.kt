/*
 * Switches the thermostat on or off synchronously: boolValue picks the action code, the command is
 * sent, the outcome is logged, and the parsed reply is returned.
 */
package com.valvodor.device.impl.thermostat.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.thermostat.bean.WoThermostatDevice
import com.valvodor.device.protocol.CmdGenerator

class ThermostatSwitchAction(device: WoThermostatDevice): BcdSucceedIAction(device) {

    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val cmd = if (boolValue) CmdGenerator.actionCmd(WoThermostatDevice.ACTION_TURN_ON, password)
        else CmdGenerator.actionCmd(WoThermostatDevice.ACTION_TURN_OFF, password)
        val result = commonSendCmdSyncSpecial(cmd, cmdType)

        val mac = DeviceController.simplifyMac(device.uniqueId())
        // The log records turnOn or turnOff with code 0 when the parsed reply reports success,
        // otherwise 190.
        DeviceLogManager.uploadDeviceLog(
            mac,
            device.devName,
            device.devType,
            if (boolValue) "turnOn" else "turnOff",
            "default",
            "",
            if (parseReply(result).first) 0 else 190
        )

        // Returns the parsed pair; its first element is the success flag that also chose the log
        // code.
        return parseReply(result)
    }
}
