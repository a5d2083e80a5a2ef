/*
 * Sends the curtain switch command and reports the result. One BLE command is built, wrapped for
 * MQTT with the device's unique id, and passed to DeviceController along with the caller's
 * connection type. The reply is then parsed into a success flag and code.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class CurtainSwitchAction(device: WoCurtainDevice) : IAction(device) {
  override suspend fun invokeSync(
      cmdType: CmdConnectType?,
      password: String?,
      floatValue: Float,
      intValue: Int,
      boolValue: Boolean,
      stringValue: String
  ): Pair<Boolean, Int> {
    val bleCmd = CmdGenerator.switchActionCmd()
    // The same bleCmd bytes feed both the BLE argument and the MQTT payload, so either route
    // carries an identical command.
    val response = DeviceController.sendCmdSync(device, bleCmd, MqttCmdGenerator.actCmd(device.uniqueId(), bleCmd), null, cmdType)
    return parseReply(response)
  }
}
