/*
 * Switches a keypad's alarm on or off. execute builds a six-byte command whose last byte depends
 * on enable, then passes it to KeypadSecurityCase together with the target device. A reply that
 * fails isSuccess becomes a BleError carrying its status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetAlarmCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetAlarmCase.Params, Boolean> {
    data class Params(
        val device: IDevice,
        val enable: Boolean
    )
    override suspend fun execute(input: Params): Boolean {
        val cmd = createGetAlarmCmd(input)
        val params = KeypadSecurityCase.Params(
            input.device, cmd
            );
        /**
         * The reply is only checked and never returned, so a caller sees failure only through the
         * thrown BleError.
         */
        securityCase.execute(params).let {
            if (!it.isSuccess()) {
                throw BleError(it.statusCode(), "KeypadSetAlarmCase Error")
            }
        }
        return true
    }
    // Last byte: 0x02 turns the alarm on, 0x01 turns it off
    private fun createGetAlarmCmd(input: Params) = byteArrayOf(
        0x57,
        0x0F,
        0x52,
        0x01,
        0x03,
        if (input.enable) 0x02.toByte() else 0x01.toByte()
    )
}
