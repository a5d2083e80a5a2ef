/*
 * Sends a five-byte command through KeypadSecurityCase to a keypad device and returns Unit.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.usecase.UseCase

class KeypadExitAddFingerCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<IDevice, Unit> {
    override suspend fun execute(input: IDevice) {
        // Exit finger pressing mode.
        val cmd = byteArrayOf(
            0x57,
            0x0F,
            0x52,
            0x04,
            0x06,
        )
        // No isSuccess check is made, so an unsuccessful result is not reported to the caller.
        securityCase.execute(KeypadSecurityCase.Params(input, cmd))
    }
}
