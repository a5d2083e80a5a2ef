/*
 * Passes a result map, converted to a V8 object, as the only argument to a JS callback.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Value

fun sendNetworkResult(
    jsExecutor: JSExecutor,
    result: Map<String, Any>,
    callback: V8Function,
) {
    val cacheList = mutableListOf<V8Value>()
    val obj = jsExecutor.jsEngine.mapToV8Object(result, cacheList)
    val resultArray = jsExecutor.jsEngine.newV8Array()
    resultArray.push(obj)
    try {
        jsExecutor.jsEngine.v8FunctionCall(callback, resultArray)
    } finally {
        // Closes the handles recorded in cacheList, even if the call threw.
        cacheList.forEach { it.close() }
        resultArray.close()
    }
}
