/*
 * Writes a delete command for one key id to the button through WoButtonSecurityWriter, and throws
 * BleError with the write's status code when the write fails.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class WoButtonDeleteKeyCase : UseCase<WoButtonDeleteKeyCase.Params, Unit> {
    data class Params(val woButton: WoButtonDevice, val keyId: Int)

    override suspend fun execute(input: Params) {
        /**
         * toByte keeps only the low 8 bits of keyId, so 257 is sent as 1.
         */
        val data = byteArrayOf(87, 15, 32, 2, input.keyId.toByte())
        val res = WoButtonSecurityWriter.write(input.woButton.device, data)
        if (!res.isSuccess())
            throw BleError(res.statusCode(), "KeypadDeleteKeyCase Error")
    }
}
