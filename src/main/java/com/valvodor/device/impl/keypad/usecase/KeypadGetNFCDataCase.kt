/*
 * Fetches one NFC data item from a keypad by sending the same read command repeatedly through
 * KeypadSecurityCase, each time with a rising sequence byte appended. The bytes after the first
 * three of each reply are joined in arrival order and wrapped in KeypadNFCDataResp.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadNFCDataResp
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt
import com.valvodor.device.util.subArray

class KeypadGetNFCDataCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadGetNFCDataCase.Params, KeypadNFCDataResp> {
    override suspend fun execute(input: Params): KeypadNFCDataResp {
        val cmd = byteArrayOf(0x57.toByte(), 0x0F, 0x53, 3, 2, input.index.toByte())
        var raw = ByteArray(0)
        var seq = 0
        var total = 0
        // data arrives in packets; reply[1] is the packet count, reply[2] the packet index
        do {
            val paddedCmd = cmd + byteArrayOf(seq.toByte())
            val ret = securityCase.execute(KeypadSecurityCase.Params(input.device, paddedCmd))
            // A failed packet throws BleError with its status code, and any bytes gathered so far
            // are dropped.
            if (!ret.isSuccess()) {
                throw BleError(ret.statusCode(),"KeypadGetNFCDataCase Error")
            }
            val reply = ret.reply
            total = reply.getInt(1)
            val index = reply.getInt(2)
            val dataPart = reply.subArray(3, reply.size)
            raw += dataPart
            seq++
        } while (total != 0 && index != total - 1)
        return KeypadNFCDataResp(raw)
    }

    data class Params(
        val device: IDevice,
        val index:Int,
    )
}
