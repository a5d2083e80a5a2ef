/*
 * Reads base information from a keypad device. A two-byte command is sent through
 * KeypadSecurityCase, and on success the reply is wrapped in KeypadBaseInfoResp. Otherwise a
 * BleError carries the result's status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadBaseInfoResp
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadGetBaseInfoCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<IDevice, KeypadBaseInfoResp> {
    override suspend fun execute(input: IDevice): KeypadBaseInfoResp {
        val cmd = byteArrayOf(
            0x57,
            0x02,
        )
        val result = securityCase.execute(KeypadSecurityCase.Params(input, cmd))
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "KeypadBaseInfoCase Error")
        }
        // Any parsing of the reply is left to KeypadBaseInfoResp.
        return KeypadBaseInfoResp(result.reply)
    }
}
