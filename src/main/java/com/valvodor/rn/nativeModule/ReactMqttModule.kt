/*
 * Lets JavaScript send request/response MQTT messages and manage topic subscriptions through a
 * React Native bridge module. A request is turned into JSON, and its caller's promise is cached in
 * requestIdList under the payload's requestID before MqttServiceManager posts the bytes. A single
 * Timer, started by the first request, sweeps that map every second and rejects promises whose
 * timestamp plus timeout has passed. The topic methods keep WoDeviceServiceCenter.filterTopics in
 * step, with '#' stripped, and the subscribe variants also subscribe and register this module with
 * MqttServiceManager. No method here resolves a cached promise, since both MQTT callbacks are
 * empty.
 */
package com.valvodor.rn.nativeModule

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.util.ObjectTypeAdapter
import com.valvodor.common.util.gson
import com.valvodor.connector.dto.toOriginalMap
import com.valvodor.device.protocol.mqtt.MsgRpcRequest
import com.valvodor.device.protocol.mqtt.MsgRpcWrapperRequest
import com.valvodor.devicemodel.WoDeviceServiceCenter
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ReactMqttModule(reactContext:ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), MqReceiver {
    /**
     * Gson with ObjectTypeAdapter registered for Map<String, Any>, used only to serialize outgoing
     * request messages.
     */
    protected val coverGson = GsonBuilder().registerTypeAdapter(object : TypeToken<Map<String, Any>>() {}.type, ObjectTypeAdapter()).create()
    private val TAG = ReactMqttModule::class.java.name

    private var timer: Timer? = null
    /**
     * Pending requests keyed by requestID; a concurrent map because IO coroutines add entries
     * while the Timer thread removes them.
     */
    val requestIdList = ConcurrentHashMap<String, MsgRpcWrapperRequest>()

    override fun getName(): String {
        // JavaScript looks the module up by this name.
        return "WoRnMqttModule"
    }

    @ReactMethod
    fun request(data: ReadableMap, promise: Promise) {
        requestMqttByRRMode(data, promise)
    }

    @ReactMethod
    fun addSubscribeTopics(topics: ReadableArray) {
        // Every array element must be a String, or the cast throws inside the coroutine; list is
        // the typed copy passed to MqttServiceManager.
        MainScope().launch(Dispatchers.Main) {
            val list = ArrayList<String>()
            topics.toArrayList().forEach { list.add(it as String) }
            addTopic(topics)
            Logger.d("addSubscribeTopics", "RNDeviceModule-- addSubscribeTopics topics = $topics")
            MqttServiceManager.subscribe(list)
            MqttServiceManager.register(this@ReactMqttModule, list)
        }
    }

    @ReactMethod
    fun removeSubscribeTopics(topics: ReadableArray) {
        MainScope().launch(Dispatchers.Main) {
            val list = ArrayList<String>()
            topics.toArrayList().forEach { list.add(it as String) }
            removeTopic(topics)
            Logger.d(TAG, "RNDeviceModule-- removeSubscribeTopics topics=$topics")
            MqttServiceManager.unsubscribe(list)
            // Unregisters the whole module, whatever topics are passed.
            MqttServiceManager.unRegister(this@ReactMqttModule)
        }
    }

    @ReactMethod
    fun addListenHandlers(topics: ReadableArray) {
        // Changes only the filter list, not the broker subscription.
        addTopic(topics)
    }

    @ReactMethod
    fun removeListenHandlers(topics: ReadableArray){
        removeTopic(topics)
    }


    private fun requestMqttByRRMode(data: ReadableMap, promise: Promise) {
        // Only a non-null message whose payload holds a requestID is cached and posted; any other
        // message is rejected here.
        MainScope().launch(Dispatchers.IO) {
            val message = data.getMap("message")?.toHashMap()?.toOriginalMap()
            if (message != null) {
                if (message.containsKey("payload")) {
                    // Payload and params are copied into mutable maps so their nested values also
                    // pass through toOriginalMap; a payload that is not a map throws here.
                    message["payload"] = (message["payload"] as Map<String, Any>).toMutableMap().toOriginalMap()
                    if (message["params"] != null)
                        message["params"] = (message["params"] as Map<String, Any>).toMutableMap().toOriginalMap()

                    if ((message["payload"] as Map<String, Any>).containsKey("requestID")) {
                        val msgData = coverGson.toJson(message)
                        // The entry is cached before the message is posted, so it already exists
                        // when the message leaves.
                        addCacheTask(msgData, promise)
                        Logger.d(TAG, "requestMqttByRRMode msg:$msgData ,topic:${data.getString("topic")}")
                        // A missing topic is posted as an empty string.
                        MqttServiceManager.postMessage(
                            topic = data.getString("topic") ?: "",
                            msgData.toByteArray(),
                        )
                        return@launch
                    }
                }
            }
            // Reached when message is null, has no payload, or its payload has no requestID.
            promise.reject(Exception("message has no payload requestID"))
        }
        // Runs on the calling thread on every request, but only the first call creates the timer.
        deleteCacheTask()
    }

    internal fun addCacheTask(msgData: String, promise: Promise) {
        // Parses the JSON back through the shared gson to read requestID, timestamp and timeout;
        // an existing entry with the same requestID is replaced.
        val request = gson.fromJson(msgData, MsgRpcRequest::class.java)
        requestIdList[request.payload.requestID] = MsgRpcWrapperRequest(request.payload.requestID, request.payload.timestamp, request.payload.timeout, promise)
    }

    // Checks every second for pending requests past their timeout and rejects them
    private fun deleteCacheTask() {
        // invalidate sets timer back to null, so a later request starts a new one.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if (requestIdList.isNotEmpty()) {
                        requestIdList.forEach { (key, value) ->
                            if ((value.timestamp + value.timeout * 1000) < System.currentTimeMillis()) {
                                value.promise.reject(Exception("${value.requestID} 返回已超时"))
                                // Removing while iterating a ConcurrentHashMap is allowed; the
                                // iteration is weakly consistent.
                                requestIdList.remove(key)
                            }
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    override fun invalidate() {
        timer?.cancel()
        timer = null
        super.invalidate()
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
    }

    internal fun addTopic(topics: ReadableArray) {
        topics.toArrayList().forEach {
            var cur = it as String
            // Every '#' is removed, so "a/b/#" is stored as "a/b/".
            if (cur.contains("#")) {
                cur = cur.replace("#", "")
            }
            // Duplicate topics are added only once.
            if (!(WoDeviceServiceCenter.filterTopics.contains(cur))) {
                WoDeviceServiceCenter.filterTopics.add(cur)
            }
        }
    }

    internal fun removeTopic(topics: ReadableArray) {
        topics.toArrayList().forEach {
            var cur = it as String
            if (cur.contains("#")) {
                cur = cur.replace("#", "")
            }
            // Removal matches the stripped form, as addTopic stored it.
            if ((WoDeviceServiceCenter.filterTopics.contains(cur)))
                WoDeviceServiceCenter.filterTopics.remove(cur)
        }
    }
}
