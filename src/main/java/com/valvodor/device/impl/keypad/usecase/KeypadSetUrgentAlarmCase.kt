/*
 * Sends the urgent-alarm setting to a keypad: a fixed five-byte prefix plus one byte taken from
 * which goes through KeypadSecurityCase. A non-success result becomes a BleError carrying the
 * status code instead of a false return.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetUrgentAlarmCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetUrgentAlarmCase.Params,Boolean> {
    data class Params(
        val device: IDevice,
        val which: Int,
    )

    override suspend fun execute(input: Params) : Boolean {
        val cmd = byteArrayOf(
            0x57, 0x0f, 0x52, 0x01, 0x06, input.which.toByte()
        )
        val params =
            KeypadSecurityCase.Params(
                input.device,
                cmd
            )
        val result = securityCase.execute(params)
        /**
         * This function never returns false; failure shows up only as the thrown BleError.
         */
        return if (result.isSuccess()) {
            true
        } else {
            throw BleError(result.statusCode(), "KeypadSetUrgentAlarmCase Error")
        }
    }

}
