/*
 * Sends the button's paired-info commands one by one over BLE, stopping at the first reply that
 * parses as failed. It returns the parse of the last reply it got.
 */
package com.valvodor.device.impl.button.action

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator

class WoButtonBindAction(device: WoButtonDevice) : IAction(device) {

    var woButtonDevice: WoButtonDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String
    ): Pair<Boolean, Int> {

        // Uses the first action when set, else the second; if both are null the !! below throws.
        val action = if (woButtonDevice.firstDeviceAction == null) woButtonDevice.secondDeviceAction else woButtonDevice.firstDeviceAction

        val commands = CmdGenerator.setPairedInfoCommand(
            intValue, action!!.type, stringValue, action.actions
        )

        var result = CmdResult(false, ByteArray(0), CmdConnectType.CMD_BLE)
        // With no commands, the empty failed placeholder is what gets parsed and returned.
        run breaking@{
            commands.forEach {
                result = DeviceController.sendBleCmdSync(device, it)
                if (!parseReply(result).first) return@breaking
            }
        }
        return parseReply(result)
    }
}
