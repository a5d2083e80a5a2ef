/*
 * Sends the OTA command from CmdGenerator.deviceOTA to the button through WoButtonSecurityWriter,
 * and throws BleError with the status code when the write fails.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class WoButtonEnterOTACase : UseCase<WoButtonDevice, Unit> {
    override suspend fun execute(input: WoButtonDevice) {
        // Nothing is returned on success, so callers learn of a failure only through the
        // exception.
        val res = WoButtonSecurityWriter.write(input.device, CmdGenerator.deviceOTA())
        if (!res.isSuccess())
            throw BleError(res.statusCode(), "KeypadEnterOTACase Error")
    }
}
