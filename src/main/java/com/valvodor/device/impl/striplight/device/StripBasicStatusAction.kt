/*
 * Queries the strip's basic status and copies the reply into the device's run data in a single
 * updateRunData call. Reply byte 1 gives the switch state, and bytes 2 to 6 give light mode,
 * color-mode index, level, rate and music sensitivity. Music mode is always written as 0, and byte
 * 8 gives the version when the reply has nine or more bytes. A missing reply, or one shorter than
 * seven bytes, leaves run data untouched.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class StripBasicStatusAction(device: WoStripDevice):
  IAction(device) {
  private var TAG = StripBasicStatusAction::class.simpleName
  private var curDevice:WoStripDevice = device
  override suspend fun invokeSync(
    cmdType: CmdConnectType?,
    password: String?,
    floatValue: Float,
    intValue: Int,
    boolValue: Boolean,
    stringValue: String
  ): Pair<Boolean, Int> {
    var cmdResult:CmdResult? = null
    val cmd = byteArrayOf(0x57, 0x0F, 0x4A, 0x07, 0x00)
    val seq = HexUtil.getRandomBase62Bytes()
    val mqCmd = MqttCmdGenerator.sendBcdCommand(
      device.uniqueId(),
      device.devType, seq, true, cmd)
    cmdResult = DeviceController.sendCmdSync(device, cmd, mqCmd, seq, cmdType)
    val reply = cmdResult.reply
    // Both return paths report only the send's success flag, so a short reply still counts as
    // success if the send did.
    if (reply == null || reply.size < 7) {
      return parseReply(cmdResult)
    }
    var list = arrayListOf<RunData>()
    var tmpRunData = RunData(
      RunDataType.WO_STRIP_SWITCH_STATUS,
      boolValue = (cmdResult.reply!![1].toInt()==1),
      valueType = ValueType.BOOL
    )
    list.add(tmpRunData)
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_MODE,
      intValue = cmdResult!!.reply!![2].toInt(),
      valueType = ValueType.INT
    ))
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_COLOR_MODE_INDEX,
      intValue = cmdResult!!.reply!![3].toInt(),
      valueType = ValueType.INT
    ))
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_LEVEL,
      intValue = cmdResult!!.reply!![4].toInt(),
      valueType = ValueType.INT
    ))
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_RATE,
      intValue = cmdResult!!.reply!![5].toInt(),
      valueType = ValueType.INT
    ))
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY,
      intValue = cmdResult!!.reply!![6].toInt(),
      valueType = ValueType.INT
    ))
    list.add(RunData(
      dataType = RunDataType.WO_STRIP_LIGHT_MUSIC_MODE,
      intValue = 0,
      valueType = ValueType.INT
    ))
    // Byte 7 is never read; the version sits at index 8.
    if(cmdResult!!.reply!!.size>=9) {
      list.add(RunData(
        dataType = RunDataType.WO_STRIP_VERSION,
        intValue = cmdResult!!.reply!![8].toInt(),
        valueType = ValueType.INT
      ))
    }
    device.updateRunData(list)
    return parseReply(cmdResult)
  }

  override fun parseReply(result: CmdResult): Pair<Boolean, Int> = Pair(result.success, 0)
}
