/*
 * Turns the plug on or off. It builds the on or off action command from the boolean flag, sends it
 * synchronously over the chosen connection type, and records the outcome in the device log. It
 * then returns the parsed reply as a success flag and a code.
 */
package com.valvodor.device.impl.plugmini.action

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.protocol.CmdGenerator

class PlugMiniSwitchAction(device: WoPlugMiniDevice):
    BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // boolValue == true turns on, boolValue == false turns off
        val commands = if (boolValue)
            // Only the two companion constants on WoPlugMiniDevice are used, and the password goes
            // to the command builder along with the action code.
            CmdGenerator.actionCmd(WoPlugMiniDevice.ACTION_TURN_ON, password)
        else
            CmdGenerator.actionCmd(WoPlugMiniDevice.ACTION_TURN_OFF, password)
        val result = commonSendCmdSync(commands, cmdType)
        // The logged result code is 0 when the parsed reply reports success and 190 otherwise.
        DeviceLogManager.uploadDeviceLog(
            DeviceController.simplifyMac(device.uniqueId()),
            device.devName,
            device.devType,
            if (boolValue) "turnOn" else  "turnOff",
            "default",
            "", if(parseReply(result).first) 0 else 190)
        return parseReply(result)

    }
}
