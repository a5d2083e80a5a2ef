/*
 * Button variant of DeviceKeyInitializer that fetches the master key from the server and chooses
 * which initialization commands are sent. The needReset field links the two: initKeyWithReset sets
 * it for one initKey run, and filterCommands reads it. When the flag is false, the first command
 * is dropped; when it is true, all commands are kept.
 */
package com.valvodor.device.protocol.security.button

import com.valvodor.common.util.toHex
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.security.IDeviceEncryptMacGetter
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.security.base.DeviceKeyInitializer
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError

class WoButtonKeyInitializer(
    randomGetter: IDeviceRandomGetter,
    encryptMacGetter: IDeviceEncryptMacGetter
) : DeviceKeyInitializer(randomGetter, encryptMacGetter) {
    /**
     * Set only while initKeyWithReset runs; the finally block clears it even if initKey throws.
     */
    private var needReset = false

    suspend fun initKeyWithReset(device: PhysicalDevice): LockMKResp {
        needReset = true
        try {
            // The cast relies on initKey returning the LockMKResp built by getMasterKeyFromServer.
            return initKey(device) as LockMKResp
        } finally {
            needReset = false
        }
    }

    override suspend fun filterCommands(
        device: PhysicalDevice,
        commands: List<ByteArray>
    ): List<ByteArray> {
        return if (!needReset) {
            // For example, [a, b, c] becomes the view [b, c]. An empty list throws, because
            // fromIndex 1 exceeds size 0.
            commands.subList(1, commands.size)
        } else {
            commands
        }
    }

    override suspend fun getMasterKeyFromServer(
        device: PhysicalDevice,
        random: ByteArray,
        encryptMac: ByteArray
    ): LockMKResp {
        val mac = DeviceController.simplifyMac(device.uniqueId())
        // Random and encrypted MAC are sent as hex strings; a failed business result becomes an
        // ApiError carrying the server's status code and message.
        val masterReq = LockMKReq(toHex(random), toHex(encryptMac), mac)
        val masterResult = DeviceRepo.syncMasterKey(masterReq)
        if (!masterResult.isSuccessBiz()) {
            throw ApiError(masterResult.statusCode, masterResult.message)
        }
        return masterResult.body
    }
}
