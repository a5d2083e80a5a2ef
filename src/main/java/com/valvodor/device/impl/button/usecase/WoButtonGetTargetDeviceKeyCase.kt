/*
 * Resolves the communication key for a device MAC: execute first reads a JSON copy stored through
 * SpAccessor under the prefix plus the simplified MAC, and only on a miss asks DeviceServiceRepo,
 * maps the backend key to the lock DTO and stores it for later calls.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.common.ext.toJson
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.gson
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.usecase.UseCase
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceServiceRepo
import com.valvodor.devicemodel.core.bean.DeviceCKReq
import com.valvodor.devicemodel.core.bean.DeviceCKResp

class WoButtonGetTargetDeviceKeyCase : UseCase<String, CommunicationKey> {

    private val KE_PREFIX = "wobutton_target_ck_key"

    // Returns the cached key, otherwise gets the key from the backend and caches it
    override suspend fun execute(deviceMac: String): CommunicationKey {
        val reqPayload = DeviceCKReq(WoDeviceServiceCenter.simpMac(deviceMac), "user")
        getKey(deviceMac)?.let {
            return it
        }

        val response = DeviceServiceRepo.getDeviceCKey(reqPayload)
        // The cast assumes the response body is a DeviceCKResp; any other body type throws
        // ClassCastException here.
        val tempKey = (response.body as DeviceCKResp).communicationKey
        val key = tempKey.convertKey()
        saveKey(deviceMac, key)
        return key
    }

    private fun com.valvodor.devicemodel.core.bean.CommunicationKey.convertKey() =
        CommunicationKey().also {
            it.key = this.key
            // Id and type are taken from the origin fields of the backend key.
            it.keyId = this.originKeyId
            it.keyType = this.originKeyType
            it.createTime = this.createTime
        }

    private fun saveKey(deviceMac: String, key: CommunicationKey) {
        SpAccessor.put(KE_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac), key.toJson())
    }

    fun getKey(deviceMac: String): CommunicationKey? {
        // Uses the same storage key as saveKey; the empty default marks a miss and yields null.
        val key = SpAccessor.getString(KE_PREFIX + WoDeviceServiceCenter.simpMac(deviceMac), "")
        return if (key.isNotEmpty()) {
            gson.fromJson(key, CommunicationKey::class.java)
        } else {
            null
        }
    }
}
