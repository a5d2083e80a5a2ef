/*
 * Queries a keypad device's execution status. A five-byte command goes through KeypadSecurityCase,
 * and a successful result's reply is wrapped in KeypadExecutionStatusResp. Failure throws BleError
 * with the result's status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadExecutionStatusResp
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadExecutionStatusCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<IDevice, KeypadExecutionStatusResp> {
    override suspend fun execute(input: IDevice): KeypadExecutionStatusResp {
        val cmd = byteArrayOf(
            0x57,
            0x0F,
            0x53,
            0x01,
            0x06,
        )

        val result = securityCase.execute(KeypadSecurityCase.Params(input, cmd))
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "KeypadExecutionStatusCase Error")
        }
        // The reply is passed to KeypadExecutionStatusResp without being inspected, so any parsing
        // happens there.
        return KeypadExecutionStatusResp(result.reply)
    }
}
