/*
 * Exposes device-model operations to React Native JavaScript: one-off service calls, single
 * property reads and writes, batch property reads, and subscriptions to pushed property updates.
 * Each request method checks its ReadableMap arguments, rejects the promise with code "100" on a
 * missing field, and builds a request for WoDeviceServiceCenter. The request's callback later
 * settles the promise with JSON converted to writable maps or arrays. For subscriptions,
 * eventPropertyMap holds the shared state: addPropertyUpdateListener fills it and registers the
 * module as a listener, and onPropertyUpdate reads it to decide which JavaScript events to emit.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.dto.toList
import com.valvodor.connector.dto.toWritableArray
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.devicemodel.simpleMac
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.EventListener
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

import kotlinx.coroutines.Job

import org.json.JSONArray
import org.json.JSONObject

/**
 * Bridges React Native calls to device services, device properties and property update events.
 * @param reactContext ReactApplicationContext
 */
class WoDMBridgeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), WoDevicePropertyUpdateListener {

    private val tag = "WoDMBridgeModule"
    private val tagDeviceId = "deviceId"
    private val tagParams = "params"
    /**
     * Every rejection this module raises itself uses this code, whether from input checks or from
     * device callbacks.
     */
    private val codeErr = "100"

    /**
     * Maps a key from getKey (simplified MAC plus event name) to the property ids that event
     * subscribes to; onPropertyUpdate emits only ids found here.
     */
    private val eventPropertyMap = HashMap<String, HashSet<String>>()

    @ReactMethod
    fun callDeviceService(parameters: ReadableMap, promise: Promise) {
        Logger.d("$tag callDeviceService parameters:${parameters}")
        // runCatching is inline, so each `return` inside the run blocks below leaves
        // callDeviceService after rejecting. Other exceptions thrown while building the request
        // reach onFailure and reject with the throwable.
        runCatching {

            val deviceId = parameters.getString(tagDeviceId) ?: run {
                promise.reject(codeErr, "error deviceId is null")
                return
            }
            val serviceId = parameters.getString("serviceId") ?: run {
                promise.reject(codeErr, "error serviceId is null")
                return
            }
            // Seconds from JavaScript become milliseconds, so 5 becomes 5000. If the key is
            // missing or not an integer, getInt throws, the value becomes null, and the
            // constructor without a timeout is used.
            val timeOut =
                runCatching<Int?> { parameters.getInt("timeOut") * 1000 }.getOrNull()

            val resultMap = HashMap<String, Any>()
            // The code reads the params object from the JSON form of the ReadableMap's string,
            // under its "NativeMap" wrapper. A missing params leaves resultMap empty, and a null
            // entry value makes `!!` throw into the outer onFailure.
            JSONObject(parameters.toString()).getJSONObject("NativeMap").optJSONObject(tagParams)
                    ?.toHashMap()?.forEach { (k, v) ->
                        resultMap[k] = v!!
                    }

            val request = timeOut?.let {
                WoDeviceServiceRequest(deviceId, serviceId, resultMap, it)
            } ?: WoDeviceServiceRequest(deviceId, serviceId, resultMap)

            request.callback = object : WoResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    Logger.d("$tag callDeviceService serviceId:$serviceId onSuccess data:$data")
                    kotlin.runCatching {
                        // Non-map results, including null, fail the cast and reject the promise
                        // instead of resolving it.
                        JSONObject(data as Map<String, Any>).toWritableMap()
                    }.onSuccess {
                        promise.resolve(it)
                    }.getOrElse { throwable ->
                        promise.reject(codeErr, "error $throwable")
                    }
                }

                override fun onError(errorCode: WoDeviceServiceError, message: String?) {
                    Logger.d("$tag callDeviceService serviceId:$serviceId onError:$errorCode msg:$message")
                    promise.reject(codeErr, "error $message")
                }

            }
            // The optional "eventListener" value is the JavaScript event name used to forward
            // intermediate events from this request.
            val eventName: String? = parameters.getString("eventListener")
            eventName?.apply {
                request.eventListener = object : EventListener {
                    override fun onEvent(eventParams: Any) {
                        kotlin.runCatching {
                            // If an event payload is not a map, the raw payload is still emitted
                            // under the same name, so listeners get every event in some form.
                            JSONObject(eventParams as Map<String, Any?>).toWritableMap()
                        }.onSuccess {
                            ReactNativeEvent.emitEvent(eventName, it)
                        }.getOrElse { e ->
                            ReactNativeEvent.emitEvent(eventName, eventParams)
                            e.printStackTrace()
                            Logger.d("$tag callDeviceService onEvent error:$e")
                        }
                        Logger.d("$tag callDeviceService onEvent eventName:$eventName data:${eventParams}")
                    }

                }
            }

            WoDeviceServiceCenter.callDeviceService(request)
        }.onFailure {
            Logger.d("$tag ${getName()} callDeviceService error:${it.message}")
            promise.reject(it)
        }
    }

    @ReactMethod
    fun callDeviceProperty(parameters: ReadableMap, promise: Promise) {
        Logger.d("$tag callDeviceProperty parameters:${parameters}")
        runCatching {

            val deviceId = parameters.getString(tagDeviceId) ?: run {
                promise.reject(codeErr, "error deviceId is null")
                return
            }
            val propertyId = parameters.getString("propertyId") ?: run {
                promise.reject(codeErr, "error propertyId is null")
                return
            }
            // getInt throws if "type" is absent, which the outer onFailure turns into a rejection;
            // values other than 1 or 2 are rejected here.
            val type = parameters.getInt("type").also {
                if (it != 1 && it != 2) {
                    promise.reject(codeErr, "error type is not 1 or 2")
                    return
                }
            }
            val value = getReadableMapNativeValue(parameters)

            val request = WoDevicePropertyRequest(deviceId, propertyId, type, value)

            // This is assigned only after callDeviceProperty returns. An onError that runs before
            // that point sees null and cancels nothing.
            var propertyRWJob: Job? = null
            request.callback = object : WoResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    Logger.d("$tag callDeviceProperty propertyId:$propertyId onSuccess:$data")
                    kotlin.runCatching {
                        // List results become a WritableArray and map results a WritableMap. A
                        // scalar such as a number fails the Map cast with ClassCastException and
                        // is resolved as it is.
                        when (data) {
                            is List<*> -> {
                                JSONArray(data).toWritableArray()
                            }

                            else -> {
                                JSONObject(data as Map<String, Any?>).toWritableMap()
                            }
                        }
                    }.onSuccess {
                        promise.resolve(it)
                    }.onFailure { throwable ->
                        when (throwable) {
                            is ClassCastException -> {
                                promise.resolve(data)
                            }

                            else -> {
                                throwable.printStackTrace()
                                promise.reject(codeErr, "error $throwable")
                            }
                        }
                    }
                }

                override fun onError(errorCode: WoDeviceServiceError, message: String?) {
                    propertyRWJob?.cancel()
                    Logger.d("$tag callDeviceProperty propertyId:$propertyId onError:$errorCode  msg:$message  propertyRWJob=${propertyRWJob}")
                    promise.reject(codeErr, "error $message")
                }
            }

            propertyRWJob = WoDeviceServiceCenter.callDeviceProperty(request)

        }.onFailure {
            Logger.d("$tag ${getName()} callDeviceProperty error:${it.message}")
            promise.reject(it)
        }
    }

    @ReactMethod
    fun callDeviceReadMultiProperty(parameters: ReadableMap, promise: Promise) {
        Logger.d("$tag callDeviceReadMultiProperty parameters:${parameters}")
        runCatching {

            val deviceId = parameters.getString(tagDeviceId) ?: run {
                promise.reject(codeErr, "error deviceId is null")
                return
            }
            // Each array element is turned into a string, so numeric ids arrive as their text
            // form. A missing or empty array is rejected before any request is made.
            val propertyIds = parameters.getArray("propertyIds")?.toArrayList()?.map {
                it.toString()
            }
            if (propertyIds.isNullOrEmpty()) {
                promise.reject(codeErr, "error propertyIds is null or empty")
                return
            }

            val request =
                WoDeviceServiceRequest(deviceId, "841", mapOf("0" to propertyIds), callback = object : WoResultCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        Logger.d("$tag callDeviceReadMultiProperty onSuccess:$data")
                        kotlin.runCatching {
                            JSONObject(data as Map<String, Any?>).getJSONObject("1").toWritableMap()
                        }.onSuccess {
                            promise.resolve(it)
                        }.onFailure { throwable ->
                            promise.reject(codeErr, "error $throwable")
                        }
                    }

                    override fun onError(errorCode: WoDeviceServiceError, message: String?) {
                        Logger.d("$tag callDeviceReadMultiProperty  onError:$errorCode  msg:$message")
                        promise.reject(codeErr, "error $message")
                    }

                })

            WoDeviceServiceCenter.callDeviceService(request)

        }.onFailure {
            Logger.d("$tag callDeviceReadMultiProperty  error:${it}")
            promise.reject(it)
        }
    }

    @ReactMethod
    fun addPropertyUpdateListener(parameters: ReadableMap, promise: Promise) {
        val deviceId = parameters.getString(tagDeviceId) ?: run {
            promise.reject(codeErr, "error deviceId is null")
            return
        }
        val eventName = parameters.getString("eventName") ?: run {
            promise.reject(codeErr, "error eventName is null")
            return
        }
        val properties = parameters.getArray("properties") ?: run {
            promise.reject(codeErr, "error properties is null")
            return
        }
        val propertiesSet = HashSet<String>()
        // getString is called on each element, so the array is expected to hold strings.
        for (i in 0 until properties.size()) {
            propertiesSet.add(properties.getString(i))
        }
        // A second call with the same device and event replaces the earlier property set instead
        // of merging with it.
        eventPropertyMap[getKey(deviceId, eventName)] = propertiesSet

        // Registration is per device and happens on every call. The promise resolves at once,
        // before any update arrives.
        WoDeviceServiceCenter.addPropertyUpdateListener(deviceId, this)
        promise.resolve(null)
    }

    @ReactMethod
    fun removePropertyUpdateListener(deviceId: String, eventName: String) {
        // Only the subscription entry is dropped; the module stays registered with the service
        // center, so later updates for this key simply find no match.
        eventPropertyMap.remove(getKey(deviceId, eventName))
    }

    /**
     * The only path that both empties every subscription and unregisters the module from the
     * service center.
     */
    @ReactMethod
    fun removeAllPropertyUpdateListener() {
        eventPropertyMap.clear()
        WoDeviceServiceCenter.removePropertyUpdateListener(this)
    }

    private fun formatValue(value: Any?): Any? {
        // Lists and maps are wrapped so they nest as JSON arrays or objects inside the event
        // payload rather than as plain Java objects.
        return if (value is List<*>) {
            JSONArray(value)
        } else if (value is Map<*, *>) {
            JSONObject(value as Map<String, Any?>)
        } else {
            value
        }
    }

    /**
     * Each subscription whose key starts with this device's simplified MAC gets its own event. For
     * example, with simplified MAC "m1", key "m1onTemp" and subscribed set {b}, an update carrying
     * a and b emits {b: value} under "onTemp".
     */
    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        eventPropertyMap.forEach { (key, value) ->
            if (!key.startsWith(deviceId.simpleMac())) return@forEach
            val eventName = getEventName(key, deviceId)

            var count = 0
            val curProperties =
                JSONObject().apply {
                    properties.forEach {
                        if (value.contains(it.propertyId)) {
                            put(it.propertyId, formatValue(it.value))
                            count++
                        }
                    }
                }.toWritableMap()

            // Subscriptions that match none of the updated properties emit nothing, so listeners
            // never receive empty objects.
            if (count > 0) {
                ReactNativeEvent.emitEvent(eventName, curProperties)
            }
        }
    }

    // Listener key: simplified device MAC followed by the event name
    private fun getKey(deviceId: String, eventName: String): String {
        return "${deviceId.simpleMac()}${eventName}"
    }

    private fun getEventName(key: String, deviceId: String): String {
        // Strips the MAC prefix added by getKey. replace removes every occurrence, so an event
        // name containing the MAC text would lose it too.
        return key.replace(deviceId.simpleMac(), "")
    }

    /**
     * Converts the "params" entry to a plain value for WoDevicePropertyRequest, depending on its
     * React Native type: null, Boolean or String directly, Map as a HashMap and Array as a List.
     */
    private fun getReadableMapNativeValue(parameters: ReadableMap): Any? {
        return when (parameters.getType(tagParams)) {
            ReadableType.Null -> {
                null
            }

            ReadableType.Boolean -> {
                parameters.getBoolean(tagParams)
            }

            ReadableType.String -> {
                parameters.getString(tagParams)
            }

            ReadableType.Number -> {
                // Numbers are taken from the JSON form of the whole map instead of getDouble, so
                // the value keeps whatever numeric type the JSON parser yields.
                JSONObject(parameters.toString()).getJSONObject("NativeMap").toHashMap()?.get(
                    tagParams
                )
            }

            ReadableType.Map -> {
                JSONObject("${parameters.getMap(tagParams)}").getJSONObject("NativeMap").toHashMap()
            }

            ReadableType.Array -> {
                val paramsArray = parameters.getArray(tagParams)
                // The array is placed under key "0" of a fresh writable map only so its string
                // form can be parsed as JSON and then read back as a list.
                val writeMap = Arguments.createMap()
                writeMap.putArray("0", paramsArray)
                JSONObject(writeMap.toString()).getJSONObject("NativeMap").getJSONArray("0")
                    .toList()
            }
        }
    }

    override fun getName(): String {
        // JavaScript reaches this module by this name, not by the class name.
        return "PMServiceBridgeModule"
    }
}
