/*
 * Sends a keypad command that sets a start and end time for the entry at the given index.
 * createCmd builds the bytes, and KeypadSecurityCase sends them. A failed reply is raised as a
 * BleError, and success returns true.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetNFCTimeCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadSetNFCTimeCase.Params, Boolean> {
    override suspend fun execute(input: Params): Boolean {
        val cmd = createCmd(input)

        val param = KeypadSecurityCase.Params(input.device, cmd)
        val result = securityCase.execute(param)
        if (result.isSuccess.not()) {
            throw BleError(result.statusCode(), "KeypadSetNFCTimeCase Error")
        }
        return true
    }

    private fun createCmd(input: Params): ByteArray {
        val lifeIndex = input.index.toByte()
        // Both times are divided by 1000 and then truncated to Int, so 1700000000999 becomes
        // 1700000000, before HexUtil.intToBytes turns them into bytes.
        val beginTime = HexUtil.intToBytes((input.startTime / 1000).toInt())
        val endTime = HexUtil.intToBytes((input.endTime / 1000).toInt())

        // The index keeps only its low 8 bits through toByte, so index 256 would be sent as 0.
        return byteArrayOf('W'.code.toByte(), 0x0F, 0x52, 0x03, 0x03, lifeIndex,
            *beginTime, *endTime)
    }

    data class Params(
        val device: IDevice,
        val index: Int,
        val startTime: Long,
        val endTime: Long,
    )
}
