/*
 * Resolves a device's key id and key: a usable cached DeviceKeyStore entry is returned as is,
 * otherwise a CommunicationKey is requested from DeviceRepo, saved under the device's uniqueId and
 * then read back from the store. A response that is not a business success raises ApiError.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.protocol.security.IDeviceKeyGetter
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError

open class DeviceKeyGetter: IDeviceKeyGetter {
    override suspend fun getKey(device: PhysicalDevice): Pair<Int, ByteArray> {
        val deviceId = device.uniqueId()
        val currentKey = DeviceKeyStore.getKey(deviceId)
        val currentKeyID = DeviceKeyStore.getKeyId(deviceId)
        // todo 时间
        if (currentKey.isNotEmpty() && currentKeyID != -1) {
            return Pair(
                currentKeyID, currentKey
            )
        }
        val communicationKey = getKeyFromServer(device)
        // 保存key
        DeviceKeyStore.saveKey(device.uniqueId(), communicationKey.key, communicationKey.keyId)
        // Returning the stored values keeps the result consistent with what saveKey recorded.
        return Pair(
            DeviceKeyStore.getKeyId(deviceId),
            DeviceKeyStore.getKey(deviceId),
        )
    }

    private suspend fun getKeyFromServer(device: PhysicalDevice): CommunicationKey {
        // The server request uses the simplified MAC form of uniqueId, while the store is keyed by
        // the raw uniqueId.
        val deviceId = DeviceController.simplifyMac(device.uniqueId(), true)
        val lockKeyReq = LockCKReq(deviceId, "user")
        val netResponse = DeviceRepo.getLockCKey(lockKeyReq)
        if (netResponse.isSuccessBiz()) {
            return netResponse.body.communicationKey
        } else {
            // todo 包装类优化
            throw ApiError(netResponse.statusCode, netResponse.message)
        }
    }


}
