/*
 * Sends a keypad a start time and an end time for the entry at a given index. execute builds a
 * fixed five-byte prefix, then the index, then both times, and passes the command with the device
 * to KeypadSecurityCase. A reply that fails isSuccess throws BleError with its status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetFingerTimeCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetFingerTimeCase.Params, Boolean> {
    data class Params(
        val device: IDevice,
        val index: Int,
        val startTime: Long,
        val endTime: Long
    )

    override suspend fun execute(input: Params): Boolean {
        /**
         * Times arrive in milliseconds and are divided by 1000, then truncated to Int, so
         * 1700000000999 becomes 1700000000. The index keeps only its low eight bits, so 256 is
         * sent as 0.
         */
        val cmd = createCmd(input)
        val params = KeypadSecurityCase.Params(
            input.device, cmd
            );
        securityCase.execute(params).let {
            if (!it.isSuccess()) {
                throw BleError(it.statusCode(), "KeypadSetFingerTimeCase Error")
            }
        }
        return true
    }

    // Times are sent in seconds
    private fun createCmd(input: Params) = byteArrayOf(
        0x57,
        0x0F,
        0x52,
        0x04,
        0x02
    ) + input.index.toByte() + HexUtil.intToBytes((input.startTime / 1000).toInt()) + HexUtil.intToBytes(
        (input.endTime / 1000).toInt()
    )
}
