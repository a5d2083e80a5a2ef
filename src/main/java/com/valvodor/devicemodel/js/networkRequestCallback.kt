/*
 * Forwards a JS network request to the bridge, turns the JSON reply into a map, and passes it to
 * the JS callback on the JS thread.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.connector.dto.toHashMap
import kotlinx.coroutines.withContext
import org.json.JSONObject

//添加内部方法 网络请求结果回调
internal suspend fun JSExecutor.networkRequestCallback(params: Map<String, Any>, callBack: V8Function) {
    //请求完成后 切换到 JS 线程回调结果
    this.log("JS调用网络请求 request:$params")
    val result = jsNetworkBridge.networkRequest(JSONObject(params)).toHashMap() as Map<String, Any>
    withContext(dispatcher) {
        // The result is logged only after the callback returns.
        sendNetworkResult(this@networkRequestCallback, result, callBack)
    }
    this.log("JS调用网络请求 result:$result")
}
