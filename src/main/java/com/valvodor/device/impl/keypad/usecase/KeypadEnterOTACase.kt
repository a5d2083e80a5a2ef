/*
 * Sends a two-byte command to a keypad device through KeypadSecurityCase. It returns true when the
 * result reports success and otherwise throws BleError with the result's status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadEnterOTACase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<IDevice, Boolean> {
    override suspend fun execute(input: IDevice): Boolean {
        val cmd = byteArrayOf(
            0x57,
            0x04,
        )

        val result = securityCase.execute(KeypadSecurityCase.Params(input, cmd))
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "KeypadEnterOTACase Error")
        }
        // Failure is signalled only by the exception, so any value that returns is true.
        return true
    }
}
