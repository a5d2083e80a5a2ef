/*
 * Sends a JS network request through the executor's network bridge. It then either registers the
 * JS callback to answer later from an MQTT result, or calls it right away with the status code and
 * message. The bridge call runs on the caller's context, and the result handling switches to the
 * executor's dispatcher.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.devicemodel.core.DeviceEventCenter
import kotlinx.coroutines.withContext
import org.json.JSONObject

// 网络请求
suspend fun iotNetworkRequest(
    request: Map<String, Any>,
    jsExecutor: JSExecutor,
    callback: V8Function,
) {
    val requestJsonObject = JSONObject(request)
    jsExecutor.log("JS调用Iot网络请求 request:${
        requestJsonObject
    }")
    val result = jsExecutor.jsNetworkBridge.networkRequest(JSONObject(request))

    withContext(jsExecutor.dispatcher) {
        val statusCode = result.optInt(jsExecutor.statusCodeKey)

        if (statusCode == 100) {
            // 需等待MQTT结果, 因此加入回调中, 等待合适时机响应JS
            val requestId = requestJsonObject.optString("requestId")
            val dataJsonObject = requestJsonObject.optJSONObject(jsExecutor.dataKey)
            // A missing data object or timeout field gives a timeout of 0.
            val timeOut = dataJsonObject?.optInt("timeout") ?: 0
            DeviceEventCenter.addMqttCallback(
                requestId,
                timeOut,
                callback,
                jsExecutor.dispatcher
            )
        } else {
            // 不需等待
            val response = result.optString(jsExecutor.msgKey)

            // The callback gets one argument, an object that holds only the status code and
            // message taken from the bridge result.
            val resultArray = jsExecutor.jsEngine.newV8Array()
            val obj = jsExecutor.jsEngine.newV8Object()
            obj.add(jsExecutor.statusCodeKey, statusCode)
            obj.add(jsExecutor.msgKey, response)
            resultArray.push(obj)
            try {
                jsExecutor.jsEngine.v8FunctionCall(callback, resultArray)
            } finally {
                // Both handles are closed after the call, even when it throws.
                obj.close()
                resultArray.close()
            }
        }
    }
    jsExecutor.log("JS调用Iot网络请求 result:$result")
}
