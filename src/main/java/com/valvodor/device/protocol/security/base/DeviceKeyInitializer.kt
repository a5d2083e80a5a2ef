/*
 * Sets up a device's communication key over BLE. It reads a random value and an encrypted MAC from
 * the device, sends both with the simplified device MAC to the server, and replays the hex
 * commands the server returns to the device one at a time. It then saves the returned
 * communication key in DeviceKeyStore. The steps run strictly in order, and any BLE or API failure
 * throws and stops the flow before the key is saved. Subclasses can change which commands are sent
 * and how the server is asked.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.IDeviceEncryptMacGetter
import com.valvodor.device.protocol.security.IDeviceKeyInitializer
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import kotlinx.coroutines.delay

open class DeviceKeyInitializer(
    private val randomGetter: IDeviceRandomGetter,
    private val encryptMacGetter: IDeviceEncryptMacGetter
) : IDeviceKeyInitializer {
    @Throws(UseCaseError::class)
    override suspend fun initKey(device: PhysicalDevice): LockMKResp {
        val random = getRandom(device)

        val encryptMac = getEncryptMac(device)

        val masterKey = getMasterKeyFromServer(device, random, encryptMac)

        // The server returns commands as hex strings, which are decoded to bytes before filtering;
        // the base filterCommands passes them through unchanged.
        val filtered = filterCommands(device, masterKey.commands.map { HexUtil.hexToBytes(it) })

        filtered.forEach {
            // Commands are sent synchronously. The first failure throws BleError with the device
            // status code, leaving the remaining commands unsent and no key saved.
            val result = DeviceController.sendBleCmdSync(device, it)
            if (!result.isSuccess()) {
                throw BleError(result.statusCode(), "DeviceKeyInitializer Error")
            } else {
                // There is a 200 ms pause after each successful command before the next one is
                // written.
                delay(200L)
            }
        }

        // This line is reached only when every filtered command succeeded, so a saved key always
        // follows a fully replayed command list.
        DeviceKeyStore.saveKey(device.uniqueId(), masterKey.communicationKey.key, masterKey.communicationKey.keyId)

        return masterKey
    }

    protected open suspend fun filterCommands(device: PhysicalDevice, commands: List<ByteArray>): List<ByteArray> {
        return commands
    }

    protected suspend fun getRandom(device: PhysicalDevice): ByteArray {
        // Always asks for key id 1 over BLE; getEncryptMac below does the same.
        return randomGetter.getRandom(device, 1, CmdConnectType.CMD_BLE)
    }

    protected suspend fun getEncryptMac(device: PhysicalDevice): ByteArray {
        return encryptMacGetter.getEncryptMac(device, 1, CmdConnectType.CMD_BLE)
    }

    protected open suspend fun getMasterKeyFromServer(device: PhysicalDevice, random: ByteArray,
                                                      encryptMac: ByteArray): LockMKResp {
        val response = DeviceRepo.getMasterKey(
            LockMKReq(
                random.toHex(),
                encryptMac.toHex(),
                DeviceController.simplifyMac(device.uniqueId())
            )
        )
        // Only a successful business response yields a body; otherwise ApiError carries the server
        // status code and message.
        if (!response.isSuccessBiz()) {
            throw ApiError(response.statusCode, response.message)
        }
        return response.body
    }
}
