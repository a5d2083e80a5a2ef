/*
 * Asks the button for its version data over the secured writer and, on success, lets BleMsgParser
 * fill the WoButtonDevice from the reply; a failed status throws BleError before any parsing.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class WoButtonGetBaseInfoCase : UseCase<WoButtonDevice, Unit> {

  override suspend fun execute(input: WoButtonDevice) {
    val cmd = CmdGenerator.versionCmd()
    val resp = WoButtonSecurityWriter.write(input.device, cmd)
    if (!resp.isSuccess) throw BleError(resp.statusCode(), "WoButtonGetBaseInfoCase Error")
    BleMsgParser.parseRemoteRunData(input, resp.reply)
    // Runs after parsing, so bleVersion takes firmwareVersion as the parse left it.
    input.device.bleVersion = input.firmwareVersion
  }
}
