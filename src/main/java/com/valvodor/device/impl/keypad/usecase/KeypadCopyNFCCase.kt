/*
 * Sends NFC data to the keypad in numbered packets through KeypadSecurityCase. The hex string
 * becomes bytes, prefixed with the type and the byte length, then cut into 9-byte chunks. Each
 * chunk is sent behind the same five-byte header plus the total count and the packet index.
 * Packets go one at a time in order, and a failed status stops the sequence with a BleError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

class KeypadCopyNFCCase(private val securityCase: KeypadSecurityCase) :
    UseCase<KeypadCopyNFCCase.Params, Int> {
    data class Params(val device: IDevice, val type: Int, val data: String)

    override suspend fun execute(input: Params): Int {
        // Command header followed by the NFC copy code
        val cmd = byteArrayOf(
            87, 15, 82,
            3, 2,
        )
        val arr = HexUtil.hexToBytes(input.data)
        /**
         * For 20 data bytes this gives 22 bytes, so bleCount is 3 and the chunks are bytes 0-8,
         * 9-17 and 18-21.
         */
        val copyNFCBle = byteArrayOf(input.type.toByte(), arr.size.toByte()) + arr
        // The payload is sent in packets of at most 9 bytes
        val bleCount = (
                if (copyNFCBle.size % 9 == 0)
                    copyNFCBle.size / 9
                else
                    copyNFCBle.size / 9 + 1
                )
        val bleList = ArrayList<ByteArray>(0)
        for (index in 0 until bleCount) {
            val data = if (index == bleCount - 1) {
                copyNFCBle.copyOfRange(index * 9, copyNFCBle.size)
            } else {
                copyNFCBle.copyOfRange(index * 9, (index + 1) * 9)
            }
            val bleStr = cmd + bleCount.toByte() + index.toByte() + data
            bleList.add(bleStr)
        }
        var data = 0
        for (cmd in bleList) {
            val rsp = securityCase.execute(KeypadSecurityCase.Params(input.device, cmd))
            if (!rsp.isSuccess) {
                throw BleError(rsp.statusCode(), "KeypadCopyNFCCase Error")
            }
            // Only the value from the last packet's reply is returned, because each loop pass
            // overwrites the earlier one.
            data = rsp.reply.getInt(1)
        }
        return data
    }
}
