/*
 * Checks whether an NFC card is stored at a given index, using the same flow as the fingerprint
 * check. The command's fourth byte is 0x3, and the index is the final byte. Success returns true,
 * a failed reply starting with 2 returns false, and any other failure throws BleError with the
 * reply's status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadCheckExistNFCCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadCheckExistNFCCase.Params, Boolean> {

    override suspend fun execute(input: Params): Boolean {
        // The index is truncated to one byte, so values above 255 wrap, for example 300 becomes
        // 44.
        val cmd = byteArrayOf(0x57, 0x0f, 0x53, 0x3.toByte(), 0x01.toByte(), input.index.toByte())
        var result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
        if (!result.isSuccess) {
            // reply code 2: nothing stored at this index
            if(result.reply[0] == 2.toByte()){
                return false
            }
            else {
               throw BleError(
                   code = result.statusCode(),
                   message = "KeypadGetNFCInfoCase Error"
               )
            }
        }
        return true
    }

    /**
     * 1.device
     * 2.index
     */
    data class Params(
        val device: IDevice,
        val index: Int
    )
}
