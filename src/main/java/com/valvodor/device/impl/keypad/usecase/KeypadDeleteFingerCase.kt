/*
 * Builds a six-byte delete-fingerprint command for one slot and sends it through
 * KeypadSecurityCase. It throws BleError with the result's status code when the reply is not
 * successful.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteFingerCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadDeleteFingerCase.Params, Boolean> {

    data class Params(val device: IDevice, val index: Int)

    override suspend fun execute(input: Params): Boolean {
        // Delete-fingerprint command for the given slot index
        val cmd = ByteArray(6)
        cmd[0] = 0x57
        cmd[1] = 0x0F
        cmd[2] = 0x52
        cmd[3] = 0x04
        cmd[4] = 0x03
        /**
         * toByte keeps only the low 8 bits, so index 300 is sent as 44 and 200 as -56.
         */
        cmd[5] = input.index.toByte()
        val result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
        if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadDeleteFingerCase Error")
        return true
    }
}
