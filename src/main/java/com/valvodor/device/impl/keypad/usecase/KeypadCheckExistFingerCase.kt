/*
 * Checks whether a fingerprint is stored at a given index. It sends a six-byte command through
 * KeypadSecurityCase, with the index as the last byte. A successful reply means an entry exists. A
 * failed reply whose first byte is 2 means the slot is empty, and any other failure throws
 * BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadCheckExistFingerCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadCheckExistFingerCase.Params, Boolean> {

    override suspend fun execute(input: Params): Boolean {
        // Byte four (0x4) differs from the NFC check's 0x3; toByte keeps only the low 8 bits, so
        // index 257 is sent as 1.
        val cmd = byteArrayOf(0x57, 0x0f, 0x53, 0x4.toByte(), 0x01.toByte(), input.index.toByte())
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
