/*
 * Reads a device's encrypt MAC by sending a fixed command over BLE through DeviceController,
 * waiting for the reply and returning a six-byte slice of it; a result that is not a success
 * becomes a BleError carrying the result's status code.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.IDeviceEncryptMacGetter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError

class DeviceEncryptMacGetter: IDeviceEncryptMacGetter {
    override suspend fun getEncryptMac(
        device: PhysicalDevice,
        keyId: Int,
        connectType: CmdConnectType
    ): ByteArray {
        val cmd = byteArrayOf(0x57, 0, 0, 0, 0xF, 0x21, 0x04, 0x01) // 获取加密mac命令
        // A PhysicalDevice that does not implement IDevice makes this cast throw
        // ClassCastException.
        val result = DeviceController.sendBleCmdSync(device as IDevice, cmd)
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "DeviceEncryptMacGetter Error")
        }
        // Takes reply bytes at indices 5 to 10 inclusive, six bytes; a reply shorter than 11 bytes
        // throws.
        return result.reply.sliceArray(5..10)
    }

}
