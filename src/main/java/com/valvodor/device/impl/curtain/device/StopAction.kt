/*
 * Stops the curtain. The command id depends on the device's "isGroup" meta flag. The stop command
 * is sent by BLE or by MQTT under the device's unique id, and the reply is parsed into a success
 * flag and code.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class StopAction(device: WoCurtainDevice) : IAction(device) {
  override suspend fun invokeSync(
    cmdType: CmdConnectType?,
    password: String?,
    floatValue: Float,
    intValue: Int,
    boolValue: Boolean,
    stringValue: String
  ): Pair<Boolean, Int> {
    val id: Int
    // A group device gets id 3, and anything else gets id 1. This matches the ids used for
    // percentage commands.
    if((device.iDevice as PhysicalDevice).getMeta("isGroup",false)!!){
      id=3
    }else {
      id=1
    }
    val bleCmd = CmdGenerator.curtainStop(id)
    val response = DeviceController.sendCmdSync(device, bleCmd, MqttCmdGenerator.actCmd(device.uniqueId(), bleCmd), null, cmdType)
    return parseReply(response)
  }
}
