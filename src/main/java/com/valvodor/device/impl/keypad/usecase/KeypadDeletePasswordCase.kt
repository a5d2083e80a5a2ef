/*
 * Deletes one indexed entry on a keypad device. A six-byte command that ends in the index goes
 * through KeypadSecurityCase, and an unsuccessful result raises BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadDeletePasswordCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadDeletePasswordCase.Params, Boolean> {
    
    data class Params(val device: IDevice, val index: Int)

    override suspend fun execute(input: Params): Boolean {
        val cmd = byteArrayOf(
            0x57,
            0x0F,
            0x52,
            0x02,
            0x05,
            input.index.toByte()
        )

        val result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
        if (!result.isSuccess) {
            // The error code here is the constant -5, not the result's status code.
            throw BleError(-5, "KeypadDeletePasswordCase Error")
        }
        return true
    }

}
