/*
 * Builds a command that sets the validity window for one keypad password and sends it through
 * KeypadSecurityCase. execute gets the bytes from createCmd and pairs them with the device. It
 * returns true on success, and any other status becomes a BleError carrying the status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetPasswordTimeCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetPasswordTimeCase.Params,Boolean> {
    data class Params(
        val device: IDevice,
        val passwordIndex: Int,
        val startTime: Long,
        val endTime: Long,
    )


    override suspend fun execute(input: Params): Boolean {
        val cmd = createCmd(input)
        val securityParams =
            KeypadSecurityCase.Params(
                input.device,
                cmd,
            )
        val result = securityCase.execute(securityParams)
        if (result.isSuccess().not()) {
            throw BleError(result.statusCode(), "KeypadSetPasswordTimeCase Error")
        }
        return true
    }

    // Times are sent to the device in seconds
    private fun createCmd(input: Params): ByteArray {
        val head = byteArrayOf(0x57, 0x0f, 0x52, 0x02, 0x03)
        // toByte keeps only the low 8 bits, so an index of 300 is sent as 44.
        val passwordIndexArray = byteArrayOf(input.passwordIndex.toByte())
        // Integer division drops the leftover milliseconds, so 90500 becomes 90. The Long is then
        // narrowed to Int before HexUtil encodes it.
        val startOffset1: Int = (input.startTime / 1000).toInt()
        val startBytes = HexUtil.intToBytes(startOffset1)
        val endOffset1: Int = (input.endTime / 1000).toInt()
        val endBytes = HexUtil.intToBytes(endOffset1)
        return head + passwordIndexArray + startBytes + endBytes
    }
}
