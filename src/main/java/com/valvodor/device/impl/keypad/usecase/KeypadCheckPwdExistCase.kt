/*
 * Asks the keypad whether a password id is in use. It sends a seven-byte command through
 * KeypadSecurityCase, with type byte 0x2, the id, and a trailing zero. Transport and protocol
 * failures are reported separately, and otherwise the reply's value at offset 3 decides the
 * answer.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

class KeypadCheckPwdExistCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadCheckPwdExistCase.Params, Boolean> {

    override suspend fun execute(input: Params): Boolean {
        val cmd = byteArrayOf(0x57, 0x0f, 0x53, 0x2.toByte(), 0x01.toByte(), input.id.toByte(), 0)
        var result = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))

        // Checked before isSuccess, so a link failure surfaces as code -100 rather than a device
        // status code.
        if (!result.success) {
            throw BleError(
                code = -100,
                message = "connect fail"
            )
        }

        if (!result.isSuccess) {
            throw BleError(
                code = result.statusCode(),
                message = "KeypadCheckPwdExistCase error"
            )
        }

        // Any nonzero value read from offset 3 of the reply counts as existing; only 0 returns
        // false.
        return result.reply.getInt(3) != 0
    }

    /**
     * 1.device
     * 2.id
     */
    data class Params(
        val device: IDevice,
        val id: Int
    )
}
