/*
 * Builds a five-byte delete-key command for one key id and sends it through KeypadSecurityCase. It
 * throws BleError with the result's status code on failure and returns nothing on success.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteKeyCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadDeleteKeyCase.Params, Unit> {

    data class Params(val device: IDevice, val keyId: Int)

    override suspend fun execute(input: Params) {
        // Delete-key command for the given key id
        val cmd = ByteArray(5)
        cmd[0] = 0x57
        cmd[1] = 0x0F
        cmd[2] = 0x20
        cmd[3] = 0x02
        /**
         * Only the low 8 bits of keyId are sent, so keyId 257 becomes 1.
         */
        cmd[4] = input.keyId.toByte()
        val result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
        if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadDeleteKeyCase Error")
    }
}
