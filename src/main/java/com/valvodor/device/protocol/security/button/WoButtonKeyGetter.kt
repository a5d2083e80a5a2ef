/*
 * Produces the key id and key bytes used to encrypt commands for a button device. It tries the
 * local DeviceKeyStore first, then a communication key from the server. It then checks the key id
 * by asking the device for a random value. If neither source has a key, or the device rejects the
 * id, syncMasterKey clears the stored entry and runs the key initializer, whose stored result is
 * returned.
 */
package com.valvodor.device.protocol.security.button

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.protocol.security.IDeviceKeyGetter
import com.valvodor.device.protocol.security.IDeviceKeyInitializer
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.security.base.DeviceKeyStore
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.toUseCaseError

class WoButtonKeyGetter(
    private val randomGetter: IDeviceRandomGetter,
    private val keyInitializer: IDeviceKeyInitializer,
    private val connectStrategy: ConnectStrategy
) :
    IDeviceKeyGetter {

    override suspend fun getKey(device: PhysicalDevice): Pair<Int, ByteArray> {
        val uniqueId = device.uniqueId()
        var key = DeviceKeyStore.getKey(uniqueId)
        var keyId = DeviceKeyStore.getKeyId(uniqueId)
        // An empty key array or an id of -1 means nothing usable is stored locally under uniqueId.
        if (key.isEmpty() || keyId == -1) {
            val commKey = getKeyFromServer(device)
            if (commKey == null) {
                // 本地与服务器均没有key，说明未初始化，此时走初始化逻辑
                return syncMasterKey(device)
            } else {
                // The server key is saved first and then read back, so the returned pair always
                // comes from the store.
                DeviceKeyStore.saveKey(device.uniqueId(), commKey.key, commKey.keyId)
                key = DeviceKeyStore.getKey(uniqueId)
                keyId = DeviceKeyStore.getKeyId(uniqueId)
            }
        }
        // Every key, stored or freshly fetched, is checked against the device; if the device
        // rejects the id, initialization runs instead.
        if (checkKeyId(device, keyId)) {
            return Pair(keyId, key)
        } else {
            return syncMasterKey(device)
        }
    }

    /**
     * Returns whatever the store holds under deviceMac after initKey, not under uniqueId as getKey
     * uses.
     */
    private suspend fun syncMasterKey(device: PhysicalDevice): Pair<Int, ByteArray> {
        //删除本地的key，再初始化
        DeviceKeyStore.deleteKey(device.deviceMac)
        keyInitializer.initKey(device)
        var keyId = DeviceKeyStore.getKeyId(device.deviceMac)
        var key = DeviceKeyStore.getKey(device.deviceMac)
        // 返回数据
        return Pair(keyId, key)
    }

    /**
     *APP调用keyId SDK去设备要随机数
     * @return true 要到随机数
     */
    private suspend fun checkKeyId(device: PhysicalDevice, keyId: Int): Boolean {
        try {
            val connectType = connectStrategy.getConnectType(device)
            randomGetter.getRandom(device, keyId, connectType)
            return true
        } catch (e: Throwable) {
            Logger.d("WoButton", "getRandom error:$e")
            val cause = e.toUseCaseError()
            // Code -100 is rethrown and escapes getKey. Any other failure counts as a rejected key
            // id, so the caller falls back to syncMasterKey.
            if (cause.code == -100) {
                throw e
            }
            return false
        }
    }

    private suspend fun getKeyFromServer(
        device: PhysicalDevice
    ): CommunicationKey? {
        val mac = DeviceController.simplifyMac(device.uniqueId(), true)
        // The request carries the simplified MAC and the literal "user".
        val commReq = LockCKReq(mac, "user")
        val commResult = DeviceRepo.getLockCKey(commReq)
        // A failed business result becomes null, which getKey treats as "no key on server" and
        // answers by initializing.
        if (!commResult.isSuccessBiz()) {
            return null
        }
        return commResult.body.communicationKey
    }

}
