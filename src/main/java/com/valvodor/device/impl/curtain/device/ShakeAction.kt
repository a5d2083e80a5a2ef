/*
 * Sends a single curtain shake command over BLE and parses the reply. Every parameter of
 * invokeSync is ignored.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

class ShakeAction(device: WoCurtainDevice) : IAction(device) {
  override suspend fun invokeSync(
      cmdType: CmdConnectType?,
      password: String?,
      floatValue: Float,
      intValue: Int,
      boolValue: Boolean,
      stringValue: String
  ): Pair<Boolean, Int> {
    // The command takes no arguments, so each call sends identical bytes.
    val response = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainShake())
    return parseReply(response)
  }
}
