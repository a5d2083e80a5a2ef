/*
 * Writes a communication key to a button device in two phases. The first command carries the key
 * id and key type, then the key bytes follow as two 8-byte halves tagged 0x00 and 0x01. execute
 * runs setKeyId before setKey. Any write that does not succeed throws BleError with the writer's
 * status code, so no later command is sent.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class WoButtonSetKeyCase : UseCase<WoButtonSetKeyCase.Params, Unit> {

    data class Params(
        val woButton: WoButtonDevice,
        val keyInfo: CommunicationKey
    )

    override suspend fun execute(input: Params) {
        val keyInfo = input.keyInfo
        val bleConnector = input.woButton.device
        setKeyId(bleConnector, keyInfo.keyId.toByte(), keyInfo.keyType.toByte())
        /**
         * The hex string must decode to at least 16 bytes, or copyOfRange in setKey throws; bytes
         * past the 16th are never sent.
         */
        setKey(
            bleConnector,
            HexUtil.hexToBytes(keyInfo.key),
            keyInfo.keyId.toByte()
        )
    }

    private suspend fun setKeyId(bleConnector: PhysicalDevice, keyId: Byte, keyType: Byte) {
        val command = byteArrayOf(
            0x57,
            0x0f,
            0x20,
            0x03,
            keyId, // key id
            keyType
        )
        val result = WoButtonSecurityWriter.write(bleConnector, command)
        if (result.isSuccess()) return
        throw BleError(result.statusCode(), "WoButtonSetKeyCase setKeyId Error")
    }

    private suspend fun setKey(bleConnector: PhysicalDevice, key: ByteArray, keyId: Byte) {
        // Each half follows a 6-byte header, so both commands are 14 bytes long.
        val part1 = key.copyOfRange(0, 8)
        val part2 = key.copyOfRange(8, 16)
        listOf(
            byteArrayOf(
                0x57,
                0x0f,
                0x20,
                0x04,
                keyId, // key id
                0x00,
                *part1
            ),
            byteArrayOf(
                0x57,
                0x0f,
                0x20,
                0x04,
                keyId, // key id
                0x01,
                *part2
            )
        ).forEach { cmd ->
            val result = WoButtonSecurityWriter.write(bleConnector, cmd)
            // return@forEach moves on to the next half, but the throw ends the loop, so if the
            // first half fails the second is never written.
            if (result.isSuccess()) return@forEach
            throw BleError(result.statusCode(), "WoButtonSetKeyCase setKey Error")
        }
    }

}
