/*
 * Sends one secured command that turns the keypad's keyboard off or on, throwing a BleError with
 * the status code if the device reports failure.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetKeyboardCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetKeyboardCase.Params, Boolean> {

    data class Params(val device: IDevice, val disable: Boolean)

    override suspend fun execute(input: Params): Boolean {
        /**
         * The last byte is 2 when disable is true and 1 when it is false.
         */
        val cmd = byteArrayOf(0x57, 0x0F, 0x52, 0x01, 0x02, if (input.disable) 2.toByte() else 1.toByte())
        val securityParams = KeypadSecurityCase.Params(input.device, cmd)
        val result = securityCase.execute(securityParams)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadSetDisableCase Error")
        return true
    }
}
