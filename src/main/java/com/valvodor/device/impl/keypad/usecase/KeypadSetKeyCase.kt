/*
 * Writes a communication key into a keypad by sending command frames through KeypadSecurityCase.
 * The key's id and type are registered first, and then the hex key is sent in two frames. Each
 * frame's result is checked, and the first failure throws a BleError carrying its status code, so
 * later frames are not sent.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class KeypadSetKeyCase constructor(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadSetKeyCase.Params, Boolean> {
    data class Params(val device: IDevice, val keyInfo: CommunicationKey)

    override suspend fun execute(input: Params): Boolean {
        val keyInfo = input.keyInfo
        val device = input.device

        /**
         * toByte keeps only the low 8 bits, so an id of 257 is sent as 1.
         */
        val keyId = keyInfo.keyId.toByte()
        val keyType = keyInfo.keyType.toByte()

        /**
         * The id frame goes first, so if it fails, no key bytes are sent.
         */
        setKeyId(device, keyId, keyType)
        setKey(device, HexUtil.hexToBytes(keyInfo.key), keyId)
        return true
    }

    private suspend fun setKeyId(device: IDevice, keyId: Byte, keyType: Byte) {
        val cmd = byteArrayOf(0x57, 0x0F, 0x20, 0x03, keyId, keyType)
        val result = securityCase.execute(KeypadSecurityCase.Params(device, cmd))
        if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadSetKeyCase setKeyId Error")
    }

    // The 16-byte key is sent in two 8-byte frames, indexed 0 and 1
    private suspend fun setKey(device: IDevice, key: ByteArray, keyId: Byte) {
        // sliceArray throws when the decoded key is shorter than 16 bytes, and any bytes after
        // index 15 are dropped.
        val key1 = key.sliceArray(0..7)
        val key2 = key.sliceArray(8..15)

        val cmd1 = byteArrayOf(0x57, 0x0F, 0x20, 0x04, keyId, 0x00) + key1
        val cmd2 = byteArrayOf(0x57, 0x0F, 0x20, 0x04, keyId, 0x01) + key2

        val cmds = listOf(cmd1, cmd2)
        // Frames are sent one after another, and a failure on frame 0 stops frame 1 from being
        // sent.
        cmds.forEach {
            val result = securityCase.execute(KeypadSecurityCase.Params(device, it))
            if (!result.isSuccess()) throw BleError(result.statusCode(), "KeypadSetKeyCase setKey Error")
        }
    }
}
