/*
 * Reads the hardware version from the button over the secured writer and stores it on the
 * underlying device instead of returning it.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

class WoButtonGetHardwareVersionCase : UseCase<WoButtonDevice, Unit> {

  override suspend fun execute(input: WoButtonDevice) {
    val cmd = CmdGenerator.getHardwareVersion()
    val resp = WoButtonSecurityWriter.write(input.device, cmd)
    if (!resp.isSuccess) throw BleError(resp.statusCode(), "WoButtonGetHardwareVersionCase Error")
    // The stored value is the integer getInt reads at offset 2 of the reply; a failed status
    // throws before this write.
    input.device.hardwareVersion = resp.reply.getInt(2)
  }

}
