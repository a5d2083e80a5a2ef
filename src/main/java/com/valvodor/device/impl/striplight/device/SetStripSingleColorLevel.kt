/*
 * Sends the strip's stored brightness level, single color and color-mode index to the device in
 * one command. When the send succeeds, it records the strip as switched on, takes the brightness
 * the device reports back and sets the light mode to 0x02. The command bytes go to
 * DeviceController.sendCmdSync together with an MQTT-wrapped copy built with the same random
 * sequence.
 */
package com.valvodor.device.impl.striplight.device

import android.graphics.Color

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 设置单色带亮度
 */
class SetStripSingleColorLevel(device: WoStripDevice):
  IAction(device) {
  private var TAG = SetStripSingleColorLevel::class.simpleName
  private var curDevice:WoStripDevice = device
  override suspend fun invokeSync(
    cmdType: CmdConnectType?,
    password: String?,
    floatValue: Float,
    intValue: Int,
    boolValue: Boolean,
    stringValue: String
  ): Pair<Boolean, Int> {
    var cmdResult:CmdResult?
    var newLevel = 0
    // toByte keeps the low eight bits, so a stored level of 200 is sent as the byte 0xC8.
    val level = curDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL).toByte()
    val sglColor = curDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR)
    val r = Color.red(sglColor).toByte()
    val g = Color.green(sglColor).toByte()
    val b = Color.blue(sglColor).toByte()
    val colorModeIndex = curDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX)
    // cmr is 0 only when the stored color-mode index is 0xFF; any other index, for example 3,
    // gives 1.
    val cmr = if(colorModeIndex == 0xFF) {
      0
    } else {
      1
    }
    val cmd = byteArrayOf(0x57, 0x0F, 0x49, 0x01, 0x12,
      level,r,g,b,cmr.toByte(),colorModeIndex.toByte()
    )
    val seq = HexUtil.getRandomBase62Bytes()
    val mqCmd = MqttCmdGenerator.sendBcdCommand(
      device.uniqueId(),
      device.devType, seq, true, cmd)
    cmdResult = DeviceController.sendCmdSync(device, cmd, mqCmd, seq, cmdType)
    if (cmdResult.success) {
      // update run data
      // 记录状态
      curDevice.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
      val reply = cmdResult.reply
      if (reply != null && reply.size > 2) {
        // Masking with 0xFF reads the byte as unsigned, so a reply byte 0xC8 becomes level 200
        // rather than -56. A reply of two bytes or fewer leaves the stored level as it was.
        newLevel = reply[2].toInt() and 0xFF
        curDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, newLevel)
      }
      curDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 0x02)
    }
    return parseReply(cmdResult)
  }

  override fun parseReply(result: CmdResult): Pair<Boolean, Int>
    = Pair(result.success, 0)

}
