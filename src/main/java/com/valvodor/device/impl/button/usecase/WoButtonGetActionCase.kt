/*
 * Reads the action stored under one button index, which may span several reply packets: the first
 * reply tells how many exist, and the rest are requested one by one and appended.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt
import com.valvodor.device.util.subArray

class WoButtonGetActionCase : UseCase<WoButtonGetActionCase.Params, ByteArray> {

  override suspend fun execute(input: Params): ByteArray {
    // The last byte is the packet sequence; 0 asks for the first packet.
    val cmd = byteArrayOf(0x57, 0x05, input.index.toByte(), 0x00)
    val resp = WoButtonSecurityWriter.write(input.woButton.device, cmd)
    if (resp.isSuccess.not()) throw BleError(resp.statusCode(), "WoButtonGetActionCase Error")
    var buffer = resp.reply
    // The high nibble of byte 4 holds the packet count; the first packet is already read
    val totalNumber = ((resp.reply.getInt(4) and 0xF0) shr 4) - 1
    // A nibble of 0 or 1 gives a count at or below zero, so the first reply is returned whole.
    if (totalNumber <= 0) {
      Logger.d("WoButton", "action:${HexUtil.bytesToHex(buffer)}")
      return buffer
    }
    // A nibble of 3 requests packets 1 and 2; any failure throws and drops what was gathered.
    for (i in 0 until totalNumber) {
      val p = byteArrayOf(0x57, 0x05, input.index.toByte(), (i + 1).toByte())
      val r = WoButtonSecurityWriter.write(input.woButton.device, p)
      if (r.isSuccess.not()) throw BleError(r.statusCode(), "WoButtonGetActionCase Error")
      val b = r.reply
      Logger.d("WoButton", "第$i 包的内容: ${HexUtil.bytesToHex(b)}")
      // Later packets lose their first 11 bytes, while the first reply keeps all of its own.
      buffer += b.subArray(11, b.size)
    }
    Logger.d("WoButton", "action:${HexUtil.bytesToHex(buffer)}")
    return buffer
  }

  data class Params(
    val woButton: WoButtonDevice,
    val index: Int,
  )
}
