/*
 * Moves the curtain to the percentage given in intValue. The command's id and payload length
 * depend on whether the device's "isGroup" meta flag is set. The command goes out by BLE or MQTT,
 * as in the switch action, and the reply is parsed into a success flag and code.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class PercentageAction(device: WoCurtainDevice) : IAction(device) {
  override suspend fun invokeSync(
      cmdType: CmdConnectType?,
      password: String?,
      floatValue: Float,
      intValue: Int,
      boolValue: Boolean,
      stringValue: String
  ): Pair<Boolean, Int> {
    val id: Int
    var percentage:ByteArray
    if((device.iDevice as PhysicalDevice).getMeta("isGroup",false)!!){
      // A group uses id 3 and a two-byte payload that repeats the value. For example, intValue 40
      // gives [40, 40], while a single device uses id 1 and [40].
      id=3
      percentage = ByteArray(2)
      // toByte keeps only the low 8 bits. For example, 200 becomes the byte -56, and 256 becomes
      // 0.
      percentage[0] = (intValue.toByte())
      percentage[1] = percentage[0]
    }else {
      id=1
      percentage = ByteArray(1)
      percentage[0] = (intValue.toByte())
    }
    val bleCmd = CmdGenerator.curtainPercentage(percentage,id)
    val response = DeviceController.sendCmdSync(device, bleCmd, MqttCmdGenerator.actCmd(device.uniqueId(), bleCmd), null, cmdType)
    return parseReply(response)
  }
}
