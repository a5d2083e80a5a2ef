/*
 * Sends a wake-up command through DeviceController, wrapped for MQTT with the device's stored BLE
 * MAC. When the command went over BLE, it logs and closes that connection. The reply is reduced to
 * (true, 0) or (false, -1).
 */
package com.valvodor.device.impl.camshare.device

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ReplyParser

class Osc2kWakeUpAction(device:WoCameraDevice) : IAction(device) {

    /**
     * All value arguments are ignored; cmdType alone picks the channel and whether a disconnect
     * follows.
     */
    suspend override fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val cmd = CmdGenerator.osc2kWakeUp()
        val mac = (device as IDevice).getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
        val result = DeviceController.sendCmdSync(device, cmd, MqttCmdGenerator.actCmd(mac, cmd),null, cmdType)
        if (cmdType == CmdConnectType.CMD_BLE){
            Logger.d("Osc2k：断开当前蓝牙连接:${mac}")
            // The disconnect happens after sendCmdSync has returned, so it does not cut off the
            // reply. It runs even if the command failed.
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(mac))
        }
        return parseReply(result)
    }

    /**
     * Only reply success is checked; nothing from the payload is used.
     */
    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        if (ReplyParser.checkReplySuccess(result)) {
            return Pair(true, 0)
        }
        return Pair(false, -1)
    }
}
