/*
 * Reads a device's current mode. It sends a get-mode command through DeviceController, wrapped for
 * MQTT with the device's stored BLE MAC. It then turns the reply into a success flag and a mode
 * number.
 */
package com.valvodor.device.impl.camshare.device

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.mqtt.MqttMsgParser

class Osc2kGetModeAction(device: WoCameraDevice) : IAction(device) {

    private val TAG = Osc2kGetModeAction::class.simpleName

    /**
     * Only cmdType affects the call, since the float, int, bool, string and password arguments are
     * ignored. The reply goes straight into parseReply.
     */
    suspend override fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val cmd = CmdGenerator.osc2kGetMode()
        val mac = device.getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
        val result = DeviceController.sendCmdSync(device, cmd, MqttCmdGenerator.actCmd(mac, cmd), null, cmdType)
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        if (ReplyParser.checkReplySuccess(result)) {
            val cmd = MqttMsgParser.getBlePayload(result.reply)
            // The mode is the byte at index 1 of the BLE payload. Byte.toInt sign-extends, so
            // values above 0x7F come back negative.
            val temp = cmd!![1]
            return Pair(true, temp.toInt())
        }
        // Any unsuccessful reply maps to (false, -1).
        return Pair(false, -1)
    }
}
