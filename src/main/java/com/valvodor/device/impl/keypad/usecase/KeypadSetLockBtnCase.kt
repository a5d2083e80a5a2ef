/*
 * Builds a lock-button command from the requested state and sends it through KeypadSecurityCase. A
 * reply that is not a success becomes a BleError carrying its status code, so the method returns
 * true only when the keypad accepts the command.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetLockBtnCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadSetLockBtnCase.Params, Boolean> {
    override suspend fun execute(input: Params): Boolean {
        val state = input.state.toByte()
        // Only state 3 appends enableTime, as two big-endian bytes of its low 16 bits; for
        // example, 300 gives 0x01, 0x2C. Other states send no time bytes.
        val timeStampBytes = if (input.state == 3) {
            byteArrayOf((input.enableTime shr 8).toByte(), input.enableTime.toByte())
        } else byteArrayOf()
        val setLockBtnCmd = byteArrayOf('W'.code.toByte(), 0x0F, 0x52, 0x01, 0x01, state, *timeStampBytes)

        val param = KeypadSecurityCase.Params(input.device, setLockBtnCmd)
        val result = securityCase.execute(param)
        if (result.isSuccess.not()) {
            throw BleError(result.statusCode(), "KeypadSetLockBtnCase Error")
        }
        return true
    }

    data class Params(
        val device: IDevice,
        val state: Int,
        val enableTime: Int = 0,
    )
}
