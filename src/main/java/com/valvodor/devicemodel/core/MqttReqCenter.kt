/*
 * Tracks JavaScript callbacks that wait for MQTT replies, keyed by request ID, and calls each one
 * once, either with the reply or with a timeout error. addMqttRequestListener stores the callback
 * with its start time and timeout, and starts a polling coroutine if none is active.
 * notifyMqttResult or the poller then removes the entry and invokes the callback on the dispatcher
 * passed in. The shared ConcurrentHashMap decides which path wins, because only the path whose
 * remove succeeds calls the function. Once the map is empty, removeMqttRequestListener cancels the
 * poller.
 */
package com.valvodor.devicemodel.core

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.toV8Object
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MqttReqCenter(val scope: CoroutineScope) {
    /**
     * Each value holds the registration time in ms, the timeout in ms and the callback; the
     * function is closed after its single call.
     */
    private val mqttV8FunctionMap = ConcurrentHashMap<String, Triple<Long, Int, V8Function>>()
    private var mqttTimeOutWatcher: Job? = null


    /**
     * Synchronized with removal so that the watcher start check and the emptiness check that stops
     * it do not interleave.
     */
    @Synchronized
    fun addMqttRequestListener(requestID: String, timeout: Int, v8Function: V8Function,dispatcher: CoroutineDispatcher) {
        val item = Triple(System.currentTimeMillis(), timeout, v8Function)
        // A duplicate request ID keeps the first listener, and the new function is not stored.
        mqttV8FunctionMap.putIfAbsent(requestID, item)
        ifNeedStartMqttTimeOutWatcher(dispatcher)
    }

    @Synchronized
    fun removeMqttRequestListener(requestID: String) {
        mqttV8FunctionMap.remove(requestID)
        ifNeedStopMqtTimeOutWatcher()
    }

    fun notifyMqttResult(requestID: String, map: Map<String, Any>,dispatcher: CoroutineDispatcher) {
        // Removing before calling means a timeout check running at the same moment finds no entry
        // and cannot call the function a second time.
        val f = mqttV8FunctionMap.remove(requestID)?.third
        if (f != null) {
            runBlocking(dispatcher){
                try {
                    with(f) {
                        val runtime = runtime
                        val params = V8Array(runtime)
                        val jsResult = V8Object(runtime)
                        val resources = mutableListOf<V8Value>()
                        try {
                            // The status code comes from payload.resultCode when that value is an
                            // Int, and is 0 otherwise; payload {resultCode: 200} gives 200.
                            val resultCode = (map["payload"] as? Map<*, *>)?.get("resultCode") as? Int ?: 0
                            jsResult.add("statusCode", resultCode)
                            jsResult.add("data", map.toV8Object(runtime, resources))
                            params.push(jsResult)
                            call(runtime, params)
                        } finally {
                            // The callback handle is released after its one call, together with
                            // the V8 values that toV8Object recorded in resources.
                            close()
                            resources.forEach { it.close() }
                            jsResult.close()
                            params.close()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The entry is already gone, so this call only lets the watcher stop when no
                // requests remain.
                removeMqttRequestListener(requestID)
            }

        }
    }


    private fun ifNeedStartMqttTimeOutWatcher(dispatcher: CoroutineDispatcher) {
        if (mqttTimeOutWatcher?.isActive == true) {
            return
        }
        mqttTimeOutWatcher = scope.launch(Dispatchers.IO) {
            while (isActive) {
                // watch timeout
                val now = System.currentTimeMillis()
                // Expired entries are collected first, then removed and answered.
                val needRemove = mutableMapOf<String, Triple<Long, Int, V8Function>>()
                this@MqttReqCenter.mqttV8FunctionMap.forEach { entry ->
                    val diff = now - entry.value.first
                    // Times are in milliseconds: an entry registered at 10000 with timeout 5000
                    // and checked at 15200 has diff 5200 and expires. With the one-second poll, a
                    // callback can fire up to about a second after its limit.
                    if (diff > entry.value.second) {
                        needRemove[entry.key] = entry.value
                    }
                }
                needRemove.forEach { entry ->
                    if (!this@MqttReqCenter.mqttV8FunctionMap.remove(entry.key, entry.value)) return@forEach
                    val f = entry.value.third
                    // V8 objects are touched only on the dispatcher passed in, not on the IO
                    // thread running this loop.
                    withContext(dispatcher){
                        try {
                            with(f) {
                                val runtime = runtime
                                val params = V8Array(runtime)
                                val jsResult = V8Object(runtime)
                                try {
                                    jsResult.add("statusCode", WoDeviceServiceError.Timeout.code)
                                    jsResult.add("msg", "timeout")
                                    params.push(jsResult)
                                    call(runtime, params)
                                } finally {
                                    close()
                                    jsResult.close()
                                    params.close()
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // If the map is now empty, this cancels the watcher itself, and the delay
                    // below then ends the loop.
                    removeMqttRequestListener(entry.key)
                }
                delay(1000L)
            }
        }
    }

    private fun ifNeedStopMqtTimeOutWatcher() {
        // The watcher is cancelled only when no listeners remain; the next add starts a fresh one.
        if (mqttV8FunctionMap.isEmpty()) {
            this.mqttTimeOutWatcher?.cancel()
            this.mqttTimeOutWatcher = null
        }
    }

}
