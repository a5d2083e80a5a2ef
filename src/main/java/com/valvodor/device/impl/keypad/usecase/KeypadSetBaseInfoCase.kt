/*
 * Writes a keypad's base info. execute puts a fixed two-byte header in front of the request's own
 * toByteArray output. It sends the combined command through KeypadSecurityCase to the device named
 * in the request, and a reply that fails isSuccess throws BleError with its status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.impl.keypad.data.KeypadSetBaseInfoReq
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetBaseInfoCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetBaseInfoReq, Boolean> {

    override suspend fun execute(input: KeypadSetBaseInfoReq): Boolean {
        val cmd = createGetBaseInfoCmd(input) + input.toByteArray()
        val params = KeypadSecurityCase.Params(
            input.device, cmd
            );
        securityCase.execute(params).let {
            if (!it.isSuccess()) {
                throw BleError(it.statusCode(), "KeypadSetBaseInfoCase Error")
            }
        }
        return true
    }

    private fun createGetBaseInfoCmd(input: KeypadSetBaseInfoReq) = byteArrayOf(
        0x57,
        0x03
    )
}
