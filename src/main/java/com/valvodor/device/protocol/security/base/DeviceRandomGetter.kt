/*
 * Asks the device for a fresh random by writing a fixed command whose last byte is the key id. It
 * takes 16 bytes from the reply, caches them in DeviceRandomStore under the device and key id, and
 * returns them. onWriteCmd is the transport hook; the base version ignores connectType and always
 * writes over BLE.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError

open class DeviceRandomGetter : IDeviceRandomGetter {
    @Throws(BleError::class)
    override suspend fun getRandom(device: PhysicalDevice, keyId: Int, connectType: CmdConnectType): ByteArray {
        // keyId.toByte() keeps only its low 8 bits, so key id 257 is sent as 1.
        val result = onWriteCmd(
            device,
            byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x03, keyId.toByte()),
            connectType
        )
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "DeviceRandomGetter Error")
        }
        // The end index is exclusive, so bytes 4..19 give 16 bytes; a reply shorter than 20 bytes
        // makes copyOfRange throw.
        val random = result.reply.copyOfRange(4, 20)

        DeviceRandomStore.setRandom(device.uniqueId(), keyId, random)

        return random
    }

    protected open suspend fun onWriteCmd(device: PhysicalDevice, cmd: ByteArray, connectType: CmdConnectType): CmdResult {
        // 默认写 ble
        return DeviceController.sendBleCmdSync(device, cmd)
    }
}
