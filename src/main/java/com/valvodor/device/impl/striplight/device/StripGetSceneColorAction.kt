/*
 * Fetches the strip's scene color list from the device page by page and stores it as
 * curDevice.stripColorList. The stored list carries the last reported music mode and
 * single-or-more flag, plus the stored rate. Each request carries the next color index wanted, and
 * each reply gives the total count, its start index and up to five RGB triples.
 */
package com.valvodor.device.impl.striplight.device

import android.graphics.Color

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.protocol.MqttCmdGenerator

import org.apache.commons.lang3.ArrayUtils

class StripGetSceneColorAction(device: WoStripDevice):
  IAction(device) {
  private var TAG = StripGetSceneColorAction::class.simpleName
  private var curDevice:WoStripDevice = device
  override suspend fun invokeSync(
    cmdType: CmdConnectType?,
    password: String?,
    floatValue: Float,
    modeType: Int,
    boolValue: Boolean,
    stringValue: String
  ): Pair<Boolean, Int> {
    var cmdResult:CmdResult? = null
    var colorArr = intArrayOf()
    var colorIndex = 0
    var musicMode = 0
    var sglOrMore = 0
    while (true){
      var cmd:ByteArray? = null
      // modeType 0 or 1 selects the request's fourth byte. Any other value leaves cmd null, so the
      // loop ends at once and an empty color list is stored.
      when(modeType) {
        0 -> {
          cmd = byteArrayOf(0x57, 0x0F, 0x4A, 0x07, 0x01, colorIndex.toByte())
        }
        1 -> {
          cmd = byteArrayOf(0x57, 0x0F, 0x4A, 0x08, 0x01, colorIndex.toByte())
        }
      }
      val seq = HexUtil.getRandomBase62Bytes()
      if(cmd==null) break
      val requestIndex = colorIndex
      val mqCmd = MqttCmdGenerator.sendBcdCommand(
        device.uniqueId(),
        device.devType, seq, true, cmd)
      cmdResult = DeviceController.sendCmdSync(device, cmd, mqCmd, seq, cmdType)
      // A failed send returns failure at once and stores nothing, even after earlier pages. A
      // missing or short reply instead ends the loop and keeps the colors gathered so far.
      if(!cmdResult.success) {
        return parseReply(cmdResult)
      }
      val rcmd = cmdResult.reply ?: break
      if(rcmd.size < 8) break
      // 返回
      sglOrMore = rcmd[1].toInt() and 0xff
      var num = rcmd[2].toInt() /*总颜色总数*/
      colorIndex = rcmd[3].toInt() /*已获取的颜色/下次需要获取的颜色索引*/
      musicMode = rcmd[4].toInt() /*音乐模式*/
      // colors are stored as plain RGB values without the alpha byte
      var color = Color.rgb(
        rcmd[5].toInt() and 0xff,
        rcmd[6].toInt() and 0xff,
        rcmd[7].toInt() and 0xff) - 0xFF000000.toInt()
      // For example, Color.rgb(255, 0, 0) is 0xFFFF0000, and subtracting the alpha leaves
      // 0x00FF0000.
      colorArr = ArrayUtils.addAll(colorArr, color)
      // The first color is always taken. Each further one needs the total to reach that far past
      // the reply's start index and the reply to be long enough to hold its triple.
      if(num >= colorIndex +2 && rcmd.size >= 11) {
        color = Color.rgb(
          rcmd[8].toInt() and 0xff,
          rcmd[9].toInt() and 0xff,
          rcmd[10].toInt() and 0xff) - 0xFF000000.toInt()
        colorArr = ArrayUtils.addAll(colorArr, color)
      }
      if(num >= colorIndex +3 && rcmd.size >= 14) {
        color = Color.rgb(
          rcmd[11].toInt() and 0xff,
          rcmd[12].toInt() and 0xff,
          rcmd[13].toInt() and 0xff) - 0xFF000000.toInt()
        colorArr = ArrayUtils.addAll(colorArr, color)
      }
      if(num >= colorIndex +4 && rcmd.size >= 17) {
        color = Color.rgb(
          rcmd[14].toInt() and 0xff,
          rcmd[15].toInt() and 0xff,
          rcmd[16].toInt() and 0xff) - 0xFF000000.toInt()
        colorArr = ArrayUtils.addAll(colorArr, color)
      }
      // With 7 colors and a start of 0, the first reply yields five colors and colorIndex 5. The
      // second reply, starting at 5, yields two colors and colorIndex 10, which ends the loop.
      colorIndex += 5
      if(num >= colorIndex && rcmd.size >= 20) {
        color = Color.rgb(
          rcmd[17].toInt() and 0xff,
          rcmd[18].toInt() and 0xff,
          rcmd[19].toInt() and 0xff) - 0xFF000000.toInt()
        colorArr = ArrayUtils.addAll(colorArr, color)
      }
      // The second test ends the loop when the reply's start index plus five is not past the
      // requested index.
      if(colorIndex>=num || colorIndex <= requestIndex) {
        break
      }
    }
    var stripItem = SceneColorLump(colorArr, false, "")
    stripItem.mode = musicMode
    stripItem.rate = curDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_RATE)
    stripItem.musicSingleOrMore = sglOrMore
    curDevice.stripColorList = stripItem
    // The result is always a success with an empty reply, whatever connection carried the pages.
    cmdResult = CmdResult(true, "".toByteArray(charset = Charsets.UTF_8), CmdConnectType.CMD_MQTT)
    return parseReply(cmdResult)
  }

  override fun parseReply(result: CmdResult): Pair<Boolean, Int> = Pair(result.success, 0)
}
