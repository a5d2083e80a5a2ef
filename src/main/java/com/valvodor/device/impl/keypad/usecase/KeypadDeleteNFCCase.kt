/*
 * Deletes one indexed entry on a keypad device. execute builds a fixed six-byte command that ends
 * in the index and hands it to KeypadSecurityCase. A failed result becomes a BleError, and success
 * returns true.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteNFCCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadDeleteNFCCase.Params, Boolean> {
    
    data class Params(val device: IDevice, val index: Int)

    override suspend fun execute(input: Params): Boolean {
        val cmd = byteArrayOf(
            0x57,
            0x0F,
            0x52,
            0x03,
            0x04,
            input.index.toByte()
        )

        val result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "KeypadDeletePasswordCase Error")
        }
        return true
    }
}
