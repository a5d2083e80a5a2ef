/*
 * Pushes the phone's current clock to a keypad. It appends the current Unix time in seconds,
 * encoded by HexUtil, to a fixed eight-byte prefix and sends it through KeypadSecurityCase. A
 * failing status becomes a BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSyncUtcCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<IDevice, Boolean> {

    override suspend fun execute(input: IDevice): Boolean {
        // The clock is read when execute runs. Dividing by 1000 truncates to whole seconds, and
        // the result is narrowed to Int before encoding.
        val timeOffset = (System.currentTimeMillis() / 1000).toInt()
        val timeOffsetArray: ByteArray = HexUtil.intToBytes(timeOffset)
        val command = byteArrayOf(0x57,0,5,1,0,0,0,0) + timeOffsetArray
        val params =
            KeypadSecurityCase.Params(
                input,
                command,
            )
        val result= securityCase.execute(params)
        return if (result.isSuccess()) {
            true
        }else{
            throw BleError(result.statusCode(),"KeypadSyncUtcCase Error")
        }

    }

}
