/*
 * Sends a fixed three-byte command to a keypad through KeypadSecurityCase with the connection
 * limited to BLE_ONLY. Success returns Unit, and any other status throws BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadUnbindLockCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<IDevice, Unit> {

    override suspend fun execute(input: IDevice) {
        val cmd = byteArrayOf(
            0x57,
            0x06,
            0x03,
        )
        // Only this request names a connection strategy; the other use cases pass two arguments
        // and so rely on the Params default.
        val params = KeypadSecurityCase.Params(
            input, cmd,
            connectStrategy = ConnectStrategy.BLE_ONLY
        )
        val rsult = securityCase.execute(params)
        if (rsult.isSuccess()) {
            return
        }
        else{
            throw BleError(rsult.statusCode(), "KeypadUnbindLockCase Error")
        }
    }

}
