/*
 * Resolves the key id and key bytes used for keypad security. getKey looks in DeviceKeyStore
 * first, falls back to the server, then probes the device with a random request under that key id.
 * If the device answers with error code 2, syncKey has the server build a master-key sync, relays
 * its commands to the keypad over BLE and stores the returned key.
 */
package com.valvodor.device.protocol.security.keypad

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.IDeviceEncryptMacGetter
import com.valvodor.device.protocol.security.IDeviceKeyGetter
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.security.base.DeviceKeyStore
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.toUseCaseError
import kotlinx.coroutines.delay

internal class KeypadKeyGetter(
    private val randomGetter: IDeviceRandomGetter,
    private val encryptMacGetter: IDeviceEncryptMacGetter,
    private val connectStrategy: ConnectStrategy,
) : IDeviceKeyGetter {

    /**
     * Returns keyId to key. A stored key counts as missing when its bytes are empty or its id is
     * -1. After the server's key is saved, it is read back from the store rather than used
     * directly.
     */
    override suspend fun getKey(device: PhysicalDevice): Pair<Int, ByteArray> {
        // 1、读取本地内存
        var key = DeviceKeyStore.getKey(device.uniqueId())
        var keyId = DeviceKeyStore.getKeyId(device.uniqueId())
        // 2、内存中没有，读取服务端
        if (key.isEmpty() || keyId == -1) {
            // getKeyFromServer returns null on a non-successful response, so the !! makes that
            // case throw here.
            val communicationKey = getKeyFromServer(device)!!
            DeviceKeyStore.saveKey(device.uniqueId(), communicationKey.key, communicationKey.keyId)
            key = DeviceKeyStore.getKey(device.uniqueId())
            keyId = DeviceKeyStore.getKeyId(device.uniqueId())
        }
        // 3、验证本地key是否正确
        return syncKeyIfNeed(device, keyId, key)
    }

    /**
     * A random request that succeeds means the device accepts keyId, so the inputs are returned as
     * they are. Error code 2 triggers a full sync and -100 is rethrown. Any other error is caught
     * and ignored, returning the current key unchanged.
     */
    private suspend fun syncKeyIfNeed(
        device: PhysicalDevice,
        keyId: Int,
        key: ByteArray,
    ): Pair<Int, ByteArray> {
        val connectType = connectStrategy.getConnectType(device)
        try {
            randomGetter.getRandom(device, keyId, connectType)
        } catch (e: Throwable) {
            val error = e.toUseCaseError()
            when (error.code) {
                // key验证失败，尝试同步key
                2 -> return syncKey(device, connectType)
                -100 -> throw e
            }
        }
        return keyId to key
    }

    private suspend fun syncKey(device: PhysicalDevice, connectType: CmdConnectType): Pair<Int, ByteArray> {
        // Both the random and the encrypted MAC are requested with key id 1, not the stored id,
        // over the connection type already chosen.
        val random = randomGetter.getRandom(device, 1, connectType)
        val encryptMac = encryptMacGetter.getEncryptMac(device, 1, connectType)
        val simplifyMac = DeviceController.simplifyMac(device.uniqueId())
        // 1、同步Key
        val mkReq = LockMKReq(random.toHex(), encryptMac.toHex(), simplifyMac)
        val syncKeyResp = DeviceRepo.syncMasterKey(mkReq)
        if (!syncKeyResp.isSuccessBiz()) throw ApiError(syncKeyResp.statusCode, syncKeyResp.message)
        // 2、Keypad 同步key
        val list = syncKeyResp.body.commands.run {
            // The first server command is dropped and the rest are sent; with four commands, the
            // second to fourth go to the keypad. An empty command list makes subList(1, 0) throw
            // IndexOutOfBoundsException.
            subList(1, size)
        }.map {
            HexUtil.hexToBytes(it)
        }
        list.forEach {
            // Commands are sent one at a time in server order, and the first failure aborts with
            // BleError, leaving later commands unsent. Each successful send is followed by a 200
            // ms pause.
            val result = DeviceController.sendBleCmdSync(device, it)
            if (!result.isSuccess) {
                // 同步失败
                throw BleError(result.statusCode(), "Keypad syncKey Error")
            }
            delay(200)
        }
        // 3、保存key
        DeviceKeyStore.saveKey(simplifyMac, syncKeyResp.body.communicationKey.key, syncKeyResp.body.communicationKey.keyId)
        return DeviceKeyStore.getKeyId(simplifyMac) to DeviceKeyStore.getKey(simplifyMac)
    }

    private suspend fun getKeyFromServer(device: PhysicalDevice): CommunicationKey? {
        val simplifyMac = DeviceController.simplifyMac(device.uniqueId(), true)
        // Requests the key with the role "user"; a non-successful business response yields null.
        val lockKeyResp = DeviceRepo.getLockCKey(LockCKReq(simplifyMac, "user"))
        if (!lockKeyResp.isSuccessBiz()) return null
        return lockKeyResp.body.communicationKey
    }
}
