/*
 * Wraps a lazily created network service to read, write and upload device properties, and to fetch
 * lock keys and encrypt lock commands. Single reads go through getPropertyById into
 * getPropertiesByIds, which turns the server's map of untyped JSON into DeviceProperty objects.
 * Writes check every value with PropertyCfgManager before sending one batched request. The
 * property read and write methods catch exceptions and return them as a CommunicationResult error,
 * while getDeviceCKey, getLockGroupKey and lockCmdEncrypt pass their exceptions to the caller.
 * Uploads keep only properties in PropertyCfgManager's supportUploadList.
 */
package com.valvodor.devicemodel.core

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.UserUtil
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.bean.DeviceCKReq
import com.valvodor.devicemodel.core.bean.DeviceCKResp
import com.valvodor.devicemodel.core.bean.DevicePropertiesGetReq
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.bean.DevicePropertySetReq
import com.valvodor.devicemodel.core.bean.LockEncryptCmd
import com.valvodor.devicemodel.core.bean.LockGroupKeyReq
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.devicemodel.core.bean.Payload
import com.valvodor.devicemodel.core.bean.PropertyChangedDto
import com.valvodor.devicemodel.core.bean.PropertyChanges
import com.valvodor.devicemodel.core.bean.getDeviceInfoBeanByUniqueId
import com.valvodor.devicemodel.core.request.CommunicationResult
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.service.DeviceModelService
import com.valvodor.devicemodel.simpleMac
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DeviceServiceRepo {
    /**
     * Built on first access through NetWorkingManager, so nothing network-related is created until
     * a method here is called.
     */
    private val deviceModelService: DeviceModelService by lazy {
        NetWorkingManager.create(DeviceModelService::class.java)
    }

    /**
     * No try/catch here: network and parsing exceptions reach the caller.
     */
    suspend fun getDeviceCKey(req: DeviceCKReq): NetResponse<DeviceCKResp> {
        return deviceModelService.getDeviceCKey(req)
    }

    /**
     * Any error from getPropertyById is passed on with null data. Note that getPropertyById
     * overwrites request.params as a side effect.
     */
    suspend fun getProperty(request: WoDevicePropertyRequest): CommunicationResult<DeviceProperty> {
        return try {
            val result = getPropertyById(request)
            if (result.error != null) {
                CommunicationResult(result.error, null)
            } else {
                CommunicationResult(null, result.data)
            }
        } catch (e: Exception) {
            CommunicationResult(WoDeviceServiceError.UnknownError, null)
        }
    }

    /**
     * The body maps each propertyId to a map holding value, timestamp and seq. A missing field or
     * wrong type in any one entry throws, and the catch below turns the whole result into
     * UnknownError.
     */
    suspend fun getProperties(
        deviceId: String,
        params: Map<String, String>
    ): CommunicationResult<List<DeviceProperty>> {
        try {
            val response = deviceModelService.getProperties(params)
            return if (response.isSuccessBiz()) {
                CommunicationResult(null, response.body.map {
                    val data = it.value as Map<String, Any>
                    DeviceProperty(
                        deviceId = deviceId,
                        propertyId = it.key,
                        value = data["value"]!!,
                        timestamp = (data["timestamp"] as Number).toLong(),
                        seq = (data["seq"] as Number).toInt()
                    )
                })
            } else {
                CommunicationResult(WoDeviceServiceError.UnknownError, null)
            }
        } catch (e: Exception) {
            return CommunicationResult(WoDeviceServiceError.UnknownError, null)
        }
    }

    suspend fun setProperty(request: WoDevicePropertyRequest): CommunicationResult<Boolean> {
        return setProperties(listOf(request))
    }

    /**
     * The batch is all-or-nothing. An empty list, mixed deviceIds, or any value rejected by
     * checkValue returns false before anything is sent.
     */
    suspend fun setProperties(requestList: List<WoDevicePropertyRequest>): CommunicationResult<Boolean> {
        try {
            if (requestList.isEmpty()) {
                return CommunicationResult(WoDeviceServiceError.UnknownError, false)
            }
            val deviceId = requestList.first().deviceId

            if (requestList.any { it.deviceId != deviceId }) {
                return CommunicationResult(WoDeviceServiceError.UnknownError, false)
            }
            val properties = hashMapOf<String, Any?>()
            for (request in requestList) {
                if (PropertyCfgManager.instance
                        .checkValue(request.propertyId, request.params)
                ) {
                    // If two requests share a propertyId, the later params overwrite the earlier
                    // one in the map.
                    properties[request.propertyId] = request.params
                } else {
                    return CommunicationResult(
                        WoDeviceServiceError.UnsupportedOperation,
                        false
                    )
                }
            }

            // One request carries every property for the device, addressed by
            // WoDeviceServiceCenter.simpMac of its id.
            val req = DevicePropertySetReq(WoDeviceServiceCenter.simpMac(deviceId), properties)
            val response = deviceModelService.setProperties(req)
            return if (response.isSuccessBiz()) {
                CommunicationResult(null, true)
            } else {
                CommunicationResult(WoDeviceServiceError.UnknownError, false)
            }

        } catch (e: Exception) {
            return CommunicationResult(WoDeviceServiceError.UnknownError, false)
        }

    }

    /**
     * request.params must be a List of property ids. If it is not a list, or the call throws,
     * runCatching yields null and the result is UnknownError with an empty list.
     */
    suspend fun getPropertiesByIds(request: WoDevicePropertyRequest): CommunicationResult<List<DeviceProperty>> {
        return runCatching {
            val req = DevicePropertiesGetReq(WoDeviceServiceCenter.simpMac(request.deviceId), request.params as List<Int>)
            deviceModelService.getPropertiesByIds(req)
        }.getOrNull()?.let {
            if (it.isSuccessBiz()) {
                val properties = mutableListOf<DeviceProperty>()
                val map = it.body
                for (key in map.keys) {
                    val data = map[key] as Map<String, Any>
                    // Gson reads untyped JSON numbers as Double, e.g. "3.0".
                    val seq = data["seq"].toString().toDoubleOrNull()?.toInt() ?: 0
                    val timestamp = data["timestamp"].toString().toDoubleOrNull()?.toLong() ?: 0L
                    // An entry with no value is skipped instead of failing the whole list.
                    val value = data["value"] ?: continue
                    val serverProperty = DeviceProperty(
                        deviceId = request.deviceId,
                        propertyId = key,
                        value = value,
                        timestamp = timestamp,
                        seq = seq
                    )
                    properties.add(serverProperty)
                }
                CommunicationResult(null, properties)
            } else {
                CommunicationResult(WoDeviceServiceError.UnknownError, listOf())
            }
        } ?: CommunicationResult(WoDeviceServiceError.UnknownError, listOf())
    }


    suspend fun getPropertyById(request: WoDevicePropertyRequest): CommunicationResult<DeviceProperty> {
        try {
            // propertyId must be numeric, e.g. "12" gives params [12]. A non-numeric id throws
            // NumberFormatException, which becomes UnknownError.
            request.params = listOf(request.propertyId.toInt())
            val result = getPropertiesByIds(request)
            if (result.error != null) {
                return CommunicationResult(result.error, null)
            }
            // If the server returns no entries, the result has both error and data null, so
            // callers must check data as well as error.
            val properties = result.data?.firstOrNull()
            if (properties?.value == null) {
                return CommunicationResult(null, properties)
            }
            return CommunicationResult(null, result.data?.firstOrNull())
        } catch (e: Exception) {
            return CommunicationResult(WoDeviceServiceError.UnknownError, null)
        }

    }

    /**
     * Both MACs are simplified before sending. Exceptions reach the caller.
     */
    suspend fun getLockGroupKey(masterMac: String, slaveMac: String): NetResponse<LockGroupKeyResp> {
        return deviceModelService.getLockGroupKey(
            LockGroupKeyReq(
                WoDeviceServiceCenter.simpMac(masterMac),
                WoDeviceServiceCenter.simpMac(slaveMac)
            )
        )
    }

    /**
     * Runs without waiting for the result, using the default no-op callback.
     */
    fun uploadPropertyChanged(
        deviceId: String,
        properties: List<DeviceProperty>
    ) {
        updateServerPropertyValue(deviceId, properties)
    }

    fun updateServerPropertyValue(
        deviceId: String,
        properties: List<DeviceProperty>,
        onResult: (success: Boolean, message: String?) -> Unit = { _, _ -> }
    ) {
        // This early return happens on the caller's thread and skips the failed-property caching
        // at the end.
        if (!UserUtil.isLogin()) {
            onResult(false, "not login")
            return
        }
        // Each call starts a new MainScope coroutine that is never cancelled here. onResult is
        // called from an IO thread, so UI code must switch threads itself.
        MainScope().launch(Dispatchers.IO) {
            val uploadProperties =
                properties.filter {
                    PropertyCfgManager.instance.supportUploadList.contains(it.propertyId)
                }
            // Set to true only when every group uploads. The early return@launch exits for no
            // uploadable properties and for an unknown device skip the caching below, but a thrown
            // exception still reaches it.
            var success = false
            try {
                if (uploadProperties.isEmpty()) {
                    onResult(false, "not support upload")
                    return@launch
                }
                val deviceInfo = getDeviceInfoBeanByUniqueId(deviceId)
                if (deviceInfo == null) {
                    onResult(false, "device not found")
                    return@launch
                }
                // Properties sharing seq and timestamp are uploaded together in one payload
                val propertyChangedMap = mutableMapOf<String, MutableList<DeviceProperty>>()
                uploadProperties.forEach {
                    // For example, seq 5 with timestamp 1000 gives the key "5--1000".
                    val key = "${it.seq}--${it.timestamp}"
                    propertyChangedMap.getOrPut(key) {
                        mutableListOf()
                    }.add(it)
                }
                Logger.d("uploadPropertyChanged groupedSize:${propertyChangedMap.size} keys:${propertyChangedMap.keys}")
                var isAllSuccess = true
                propertyChangedMap.keys.forEach {
                    val properties = propertyChangedMap[it]
                    Logger.d("uploadPropertyChanged key:${it} size:${properties?.size}")
                    if (properties.isNullOrEmpty()) {
                        return@forEach
                    }
                    val dataMap = hashMapOf<String, Any>()
                    properties.forEach {
                        // Within a group, a repeated propertyId keeps only its last value.
                        dataMap[it.propertyId] = it.value
                    }

                    // Every property in the group has the same seq and timestamp, so the first one
                    // stands for all of them.
                    val sequence = properties.first().seq
                    val timestamp = properties.first().timestamp
                    val payload = Payload(
                        property = dataMap, timestamp = timestamp, seq = sequence
                    )
                    val devicePropertyChanged =
                        PropertyChangedDto(deviceId.simpleMac(), deviceInfo.deviceType, payload)
                    // After the first failed upload, the remaining groups are not sent, although
                    // the loop still runs over them.
                    if (isAllSuccess) {
                        isAllSuccess = deviceModelService.uploadChange(devicePropertyChanged)
                            .isSuccessBiz()
                    }
                }
                if (isAllSuccess) {
                    onResult(true, null)
                    success = true
                } else {
                    onResult(false, "some property upload failed")
                }

            } catch (e: Throwable) {
                onResult(false, e.message)
                Logger.d("uploadPropertyChanged err:$e propertyChangedDto:$properties")
            }

            if (!success) {
                // Stores the filtered upload list, not the original input, so unsupported
                // properties are never cached for retry.
                DeviceCacheManager.setUploadChangeFailedProperties(uploadProperties, 1)
            }
        }
    }

    /**
     * Unlike updateServerPropertyValue, this sends one batched request that can cover several
     * devices, with deviceId used as is.
     */
    suspend fun uploadPropertyList(properties: List<DeviceProperty>): Boolean {
        // A blank user id returns false without filtering or sending anything.
        if (UserUtil.getUserId().isBlank()) {
            return false
        }
        val uploadProperties =
            properties.filter {
                PropertyCfgManager.instance.supportUploadList.contains(it.propertyId)
            }
        try {
            val devicePropertyChangedList = mutableListOf<PropertyChanges.Change>()
            for (propertyChanged in uploadProperties) {
                val deviceId = propertyChanged.deviceId
                val deviceInfo = getDeviceInfoBeanByUniqueId(deviceId)
                if (deviceInfo == null) {
                    Logger.d("uploadPropertyChanged device not found deviceId:${deviceId}")
                    // Properties whose device is unknown are dropped, and the rest are still sent.
                    continue
                }
                val devicePropertyChanged = PropertyChanges.Change(
                    deviceID = deviceId,
                    deviceType = deviceInfo.deviceType,
                    seq = propertyChanged.seq,
                    timestamp = propertyChanged.timestamp,
                    propertyID = propertyChanged.propertyId.toInt(),
                    propertyValue = propertyChanged.value
                )
                devicePropertyChangedList.add(devicePropertyChanged)
            }

            // Returns true with no request when nothing is left to send, including when every
            // property was filtered out.
            if (devicePropertyChangedList.isEmpty()) {
                return true
            }
            val request = PropertyChanges(devicePropertyChangedList)
            return deviceModelService.uploadChanges(request).isSuccessBiz()
        } catch (e: Throwable) {
            Logger.d("uploadPropertyList err:$e propertyChangedDto:$properties")
            return false
        }
    }

    /**
     * Any Throwable, including network failures, becomes false.
     */
    suspend fun notifyAllDeviceProperty(): Boolean {
        return try {
            deviceModelService.notifyAllDeviceProperty().isSuccessBiz()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Passes the server response through unchanged. Exceptions reach the caller.
     */
    suspend fun lockCmdEncrypt(lockPlainCmd: LockPlainCmd): NetResponse<LockEncryptCmd> {
        return deviceModelService.lockCmdEncrypt(lockPlainCmd)
    }
}
