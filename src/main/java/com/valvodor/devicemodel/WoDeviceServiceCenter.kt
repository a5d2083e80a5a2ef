/*
 * Routes device service and property requests after checking that the device exists. Services
 * "841" and "842" are handled here as multi-read and multi-write, and every other service goes to
 * the JS executor. Property reads and writes go to JS or run on IO coroutines against the cache
 * and server, and readPropertyListWithOutJS and writePropertyListWithOutJS do the cache and server
 * work. The object is also the MQTT receiver: when the client connects it subscribes to the user's
 * wildcard topic and refreshes all properties, and each incoming message starts two coroutines.
 * userId is set by loginStatusChanged and is used by getResponseTopic.
 */
package com.valvodor.devicemodel

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.valvodor.common.ble.BleCallback
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.dto.toList
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.DeviceServiceRepo
import com.valvodor.devicemodel.core.PropertyCfgManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.bean.PropertyChangedDto
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.devicemodel.js.JSExecutor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

object WoDeviceServiceCenter : MqReceiver, BleCallback {

    /**
     * MainScope has a SupervisorJob, so one failing launched coroutine does not cancel the others;
     * each launch here moves its work to Dispatchers.IO explicitly.
     */
    private val deviceServiceScope = MainScope()
    private val tag = "WoDeviceServiceCenter"
    /**
     * First topic segment shared by subDMCommonTopic and getResponseTopic.
     */
    private val PREFIX_PRE = "v1_1"
    private val SUFFIX_RESPONSE = "response"
    private val SUFFIX_NOTIFY_ALL_PROPERTY = "notifyAllProperty"
    private val SUFFIX_PROPERTY_CHANGE = "propertyChanged"

    internal val deviceServiceRepo = DeviceServiceRepo
    internal val jsExecutor = JSExecutor()
    internal val deviceCacheManager = DeviceCacheManager
    /**
     * Stays empty until loginStatusChanged(true), so before login the response topic has an empty
     * segment, e.g. "v1_1//<clientId>/response".
     */
    internal var userId: String = ""

    /**
     * Epoch millis of the last full notify; starting at 0 lets the first throttled call through.
     */
    private var lastNotifyAllAPI = 0L

    private val notifyAllAPIInterval = 60_000L

    val filterTopics = ArrayList<String>()

    /**
     * Runs on the object's first access: it registers for BLE callbacks and registers with MQTT
     * under an empty topic list until the Connected status subscribes.
     */
    init {
        IBleManager.getInstance().addCallBack(this)
        MqttServiceManager.register(this, emptyList())
    }
    /**
     * 更新用户信息
     */
    fun updateUserInfo() {
        // Clearing the cache first means later cache-first reads miss and go to the server for the
        // new user.
        deviceCacheManager.resetCache()
        jsExecutor.updateJSUserInfo()
    }

    fun callDeviceService(request: WoDeviceServiceRequest) {
        val device = WoDeviceManager.getDevice(request.deviceId)
        // Missing devices are reported before any dispatch, so neither the JS nor the native paths
        // see a null device.
        if (device == null) {
            request.callback.onError(WoDeviceServiceError.DeviceNotExisted)
            return
        }
        // The JS executor is keyed by device type, so JS services are resolved per type, not per
        // device.
        when (request.serviceId) {
            "841" -> readMultiProperty(request)

            "842" -> writeMultiProperty(request)
            else -> jsExecutor.callDeviceService(device.info.deviceType, request)
        }
    }

    /**
     * 访问、设置JS属性、服务器属性、设备属性
     */
    fun callDeviceProperty(request: WoDevicePropertyRequest): Job? {
        val propertyId = request.propertyId
        val callback = request.callback
        val device = WoDeviceManager.getDevice(request.deviceId)
        if (device == null) {
            callback.onError(WoDeviceServiceError.DeviceNotExisted, propertyId)
            return null
        }
        var job: Job? = null
        // The JS list is checked first, so a JS-controlled property never reaches the type checks.
        // Type 1 is a read, and type 2 is a write only for rw or cache-listed ids. Anything else,
        // including an unlisted write, gets UnsupportedOperation.
        when {
            // js 控制的 property
            PropertyCfgManager.instance.useJSList.contains(propertyId) -> {
                job = jsExecutor.rwProperty(device.info.deviceType, request)
            }

            // 设备属性
            request.type == 1 -> {
                deviceServiceScope.launch(Dispatchers.IO) {
                    CallDevicePropertyRead(request, propertyId, callback)()
                }
            }

            request.type == 2 && (PropertyCfgManager.instance.rwPropertyList.contains(propertyId)
                    || PropertyCfgManager.instance.setPropertyCacheList.contains(propertyId)) -> {
                deviceServiceScope.launch(Dispatchers.IO) {
                    CallDevicePropertyWrite(request, propertyId, callback)()
                }
            }
            else -> {
                callback.onError(WoDeviceServiceError.UnsupportedOperation, propertyId)
            }
        }
        // Non-null only on the JS path; the IO launches are not returned, so callers cannot cancel
        // native reads or writes.
        return job
    }

    fun addPropertyUpdateListener(deviceId: String, listener: WoDevicePropertyUpdateListener) {
        DeviceEventCenter.addPropertyUpdateListener(deviceId, listener)
    }

    fun removePropertyUpdateListener(listener: WoDevicePropertyUpdateListener) {
        DeviceEventCenter.removePropertyUpdateListener(listener)
    }

    private fun subscribeTopic(topicList: List<String>) {
        // The broker subscription comes first, then the receiver is registered for the same
        // topics.
        MqttServiceManager.subscribe(topicList)
        MqttServiceManager.register(this, topicList)
    }

    private fun subDMCommonTopic(): String {
        // Uses UserUtil directly rather than the userId field; user "42" gives "v1_1/42/#", whose
        // wildcard matches every subtopic.
        return PREFIX_PRE + "/" + UserUtil.getUserId() + "/#"
    }

    fun getResponseTopic(): String {
        // With userId "42" and client id "c1" this yields "v1_1/42/c1/response".
        return PREFIX_PRE + "/" + userId + "/" + UserUtil.getMqttClientId() + "/" + SUFFIX_RESPONSE
    }

    fun simpMac(deviceMac: String): String {
        // "aa:bb:cc" becomes "AABBCC"; Locale.ROOT keeps the case mapping independent of the
        // device language.
        return deviceMac.replace(":","").uppercase(Locale.ROOT)
    }

    internal fun log(msg: String) {
        Logger.d(tag + " " + msg)
    }

    internal fun checkPropertyValue(event: PropertyChangedDto) {
        val properties = event.payload.property
        // Every entry of the payload map becomes one DeviceProperty, and all of them share the
        // event's timestamp and seq.
        val finalProperties: List<DeviceProperty> = properties.entries.map {
            DeviceProperty(
                    deviceId = event.deviceID,
                    propertyId = it.key,
                    value = it.value,
                    timestamp = event.payload.timestamp,
                    seq = event.payload.seq
            )
        }
        deviceCacheManager.setPropertyList(finalProperties, false)
    }

    /**
     * Passing false skips the throttle but still resets lastNotifyAllAPI.
     */
    fun notifyAllDeviceProperty(checkInterval: Boolean = false) {
        val time = System.currentTimeMillis()
        // With the last run at 100000 and the time now 130000, a checked call returns because
        // 30000 < 60000.
        if (checkInterval && time - lastNotifyAllAPI < notifyAllAPIInterval) {
            return
        }
        lastNotifyAllAPI = time
        deviceServiceScope.launch(Dispatchers.IO) {
            NotifyAllDevicePropertyJob()()
        }
    }

    /**
     * 发送包装后的消息
     */
    internal fun sendWrapperMsg(topic: String, msg: String) {
        // msg is embedded as a raw JSON value, so it must already be valid JSON text, while topic
        // becomes a JSON string.
        val wrapperMsg = "{\"topic\":\"$topic\",\"message\":$msg}"
        ReactNativeEvent.emitEvent("WoRnMqttEvent", wrapperMsg)
    }

    private fun readMultiProperty(request: WoDeviceServiceRequest){
        val SIZE_FORMAT = "readMultiProperty propSize == 0"
        val props = try {
            // Accepts a List, an Array, or anything whose toString parses as a JSON array. A null
            // param gives "null", which JSONArray rejects, so it ends as an empty list and the
            // size error.
            when(val p0 = request.params["0"]){
                is List<*> -> p0.map { it.toString() }
                is Array<*> -> p0.map { it.toString() }
                else -> JSONArray(p0.toString()).toList().map { it.toString() }
            }
        }catch (e: Throwable){
            e.printStackTrace()
            null
        } ?: emptyList()

        if (props.size == 0){
            request.callback.onError(WoDeviceServiceError.UnknownError, SIZE_FORMAT)
            return
        }
        val unUseJSProps = ArrayList<String>()
        val useJSProps = ArrayList<String>()
        // Input order is kept within each of the two lists.
        props.forEach {
            if (PropertyCfgManager.instance.useJSList.contains(it)) {
                useJSProps.add(it)
            } else {
                unUseJSProps.add(it)
            }
        }

        deviceServiceScope.launch(Dispatchers.IO) {
            ReadMultiPropertyLambda(request, unUseJSProps, useJSProps)()
        }
    }

    private fun writeMultiProperty(request: WoDeviceServiceRequest){
        val SIZE_FORMAT = "writeMultiProperty propSize == 0"
        val props = try {
            // A Map is cast without checking its key types; anything else must parse as a JSON
            // object.
            when(val p0 = request.params["0"]){
                is Map<*, *> -> p0 as Map<String, Any>
                else -> JSONObject(p0.toString()).toHashMap() as Map<String, Any>
            }
        }catch (e: Throwable){
            e.printStackTrace()
            null
        } ?: emptyMap<String, Any>()
        if (props.size == 0){
            request.callback.onError(WoDeviceServiceError.UnknownError, SIZE_FORMAT)
            return
        }
        // LinkedHashMap keeps the caller's key order in both halves.
        val unUseJSProps = LinkedHashMap<String, Any>()
        val useJSProps = LinkedHashMap<String, Any>()
        props.forEach {
            if (PropertyCfgManager.instance.useJSList.contains(it.key)) {
                useJSProps[it.key] = it.value
            } else {
                unUseJSProps[it.key] = it.value
            }
        }
        deviceServiceScope.launch(Dispatchers.IO) {
            request.writeMultiProperty(unUseJSProps, useJSProps)
        }
    }

    fun loginStatusChanged(it: Boolean) {
        userId = if (it) {
            UserUtil.getUserId()
        } else {
            ""
        }
    }

    /**
     * 读取缓存属性，缓存中没有的再从服务器读取
     */
    internal suspend fun readPropertyListWithOutJS(deviceId: String, propertyIds: List<String>): Pair<Map<String, Any>, String> {
        // Values come from the cache first, and only misses that parse as Int are sent to the
        // server. With ["1","x","3"] and "1" cached, the server gets [3] and "x" is absent from
        // the result with no error.
        val result = LinkedHashMap<String, Any>()
        var errMsg = ""
        try {
            val cachedIds = HashSet<String>()
            for (propertyId in propertyIds) {
                val property = DeviceCacheManager.getProperty(deviceId, propertyId)
                if (property != null) {
                    result[propertyId] = property.value
                    cachedIds.add(propertyId)
                }
            }
            val serverIds = propertyIds.filter { !cachedIds.contains(it) }.mapNotNull { it.toIntOrNull() }
            if (serverIds.isEmpty()) {
                // When the cache covers everything there is no network call and the error string
                // is empty.
                return result to ""
            }
            val request = WoDevicePropertyRequest(deviceId = deviceId, params = serverIds)
            val response = deviceServiceRepo.getPropertiesByIds(request)
            val data = response.data as List<DeviceProperty>
            // Only a successful, non-empty response is cached and merged; otherwise cached values
            // are still returned alongside the error.
            if (response.isSuccess && data.isNotEmpty()) {
                deviceCacheManager.setPropertyList(data, false)
                for (property in data) {
                    result[property.propertyId] = property.value
                }
            } else {
                errMsg = "服务器读取属性失败 " + serverIds.joinToString(",") + " " + response.error
            }
        } catch (e: Throwable) {
            // Any throwable keeps whatever the cache already put into result and reports it
            // through errMsg.
            errMsg = "catch Throwable message:" + e.message
        }
        if (errMsg.isNotBlank()) {
            Logger.d("WoDeviceServiceCenter readPropertyListWithOutJS err:" + errMsg)
        }
        return result to errMsg
    }

    /**
     * 写入属性：缓存类属性更新到服务器，读写类属性通过 propertySet 设置
     */
    internal suspend fun writePropertyListWithOutJS(deviceId: String, propertiesMap: Map<String, Any>): Pair<Map<String, Int>, String> {
        val requests = ArrayList<WoDevicePropertyRequest>()
        val rwProperties = ArrayList<DeviceProperty>()
        val cacheProperties = ArrayList<DeviceProperty>()
        val result = LinkedHashMap<String, Int>()
        // Errors from the rw branch, the cache branch and the catch all accumulate here.
        val errMsg = StringBuffer()
        try {
            for ((key, value) in propertiesMap) {
                val property = DeviceProperty(
                        deviceId = deviceId,
                        propertyId = key,
                        value = value,
                        timestamp = System.currentTimeMillis(),
                        seq = 0
                )
                // Cache-list membership wins over the rw list because of continue; keys in neither
                // list are skipped silently.
                if (PropertyCfgManager.instance.setPropertyCacheList.contains(key)) {
                    cacheProperties.add(property)
                    continue
                }
                if (PropertyCfgManager.instance.rwPropertyList.contains(key)) {
                    requests.add(WoDevicePropertyRequest(deviceId, key, 2, value))
                    rwProperties.add(property)
                }
            }
            // Only when no key is supported does the method return early, with an empty result.
            if (rwProperties.size + cacheProperties.size < 1) {
                errMsg.append("operate not supported")
                return result to errMsg.toString()
            }
            if (requests.isNotEmpty()) {
                // All rw properties go in one batched setProperties call, so they share one
                // outcome. With keys "5" and "6" and a failure, both map to 0.
                val response = deviceServiceRepo.setProperties(requests)
                val success = response.isSuccess
                if (success) {
                    // The local cache is updated only after the server confirms.
                    deviceCacheManager.setPropertyList(rwProperties, false)
                } else {
                    errMsg.append("propertySet 接口调用失败 " + response.error)
                }
                for (request in requests) {
                    result[request.propertyId] = if (success) 1 else 0
                }
            }
            if (cacheProperties.isNotEmpty()) {
                // Turns the callback into a suspension that resumes when updateServerPropertyValue
                // calls back; if it never calls back, this coroutine stays suspended until
                // cancelled.
                val map = suspendCancellableCoroutine<Map<String, Int>> { continuation ->
                    val cacheResult = LinkedHashMap<String, Int>()
                    deviceServiceRepo.updateServerPropertyValue(deviceId, cacheProperties) { success, error ->
                        for (property in cacheProperties) {
                            cacheResult[property.propertyId] = if (success) 1 else 0
                        }
                        if (!success) {
                            errMsg.append(error)
                        }
                        continuation.resume(cacheResult)
                    }
                }
                // Cache-branch results are merged after the rw results, so one map holds both
                // kinds.
                result.putAll(map)
            }
        } catch (e: Throwable) {
            errMsg.append(";Throwable message:" + e.message)
        }
        val errString = errMsg.toString()
        if (errString.isNotBlank()) {
            Logger.d("WoDeviceServiceCenter writePropertyListWithOutJS " + errString)
        }
        return result to errString
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        // The handler and filter run as independent coroutines with no ordering between them.
        deviceServiceScope.launch(Dispatchers.IO) {
            OnMqttMsgHandler(topic, payload)()
        }
        deviceServiceScope.launch(Dispatchers.IO) {
            OnMqttMsgFilter(topic, payload)()
        }
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatus) {
        when(status){
            AWSIotMqttClientStatus.Connected -> {
                // Runs on every Connected status, including reconnects, and the refresh it starts
                // is not throttled.
                subscribeTopic(listOf(subDMCommonTopic()))
                notifyAllDeviceProperty(false)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * BLE connection events are received but not acted on.
     */
    override fun onDeviceConnected(device: WoBleDevice) {
    }

    override fun onDeviceDisconnected(device: WoBleDevice) {
    }

}
