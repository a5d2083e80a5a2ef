/*
 * Sets a device's mode from intValue. It sends the command through DeviceController with an MQTT
 * wrapper keyed by the stored BLE MAC. It closes the BLE link when that channel was used, then
 * reports only success or failure.
 */
package com.valvodor.device.impl.camshare.device

import com.valvodor.common.ble.IBleManager
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ReplyParser

class Osc2kSetModeAction(device:WoCameraDevice) : IAction(device) {

    suspend override fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {

        // Only the low byte of intValue is sent, so 258 becomes 2.
        val cmd = CmdGenerator.osc2kSetMode(intValue.toByte())
        val mac = (device as IDevice).getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
        val result = DeviceController.sendCmdSync(device, cmd, MqttCmdGenerator.actCmd(mac, cmd),null, cmdType)
        // The disconnect runs after the synchronous send returns and before the reply is parsed,
        // whatever the outcome. Other channels leave the connection untouched.
        if (cmdType == CmdConnectType.CMD_BLE){
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(mac))
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        if (ReplyParser.checkReplySuccess(result)) {
            // No payload is read on success; the result code is fixed at 0.
            return Pair(true, 0)
        }
        return Pair(false, -1)
    }
}
