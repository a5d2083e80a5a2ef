/*
 * Resets a keypad by sending a fixed command through the injected KeypadSecurityCase, using the
 * default BLE_FIRST strategy, and throws BleError with the result's status code if it fails.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadResetCase(private val securityCase: KeypadSecurityCase) : UseCase<IDevice, Unit> {
    override suspend fun execute(input: IDevice) {
        val cmd = byteArrayOf(0x57, 0x00, 0x0D, 0x04)
        val res = securityCase.execute(KeypadSecurityCase.Params(input, cmd))
        if (!res.isSuccess()) {
            throw BleError(res.statusCode(), "KeypadResetCase Error")
        }
    }


}
