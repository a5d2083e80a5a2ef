/*
 * Forwards a JS-to-native invocation to the executor, logging any failure instead of rethrowing
 * it.
 */
package com.valvodor.devicemodel.js

fun invokeCallbackNative(
    jsExecutor: JSExecutor,
    requestId: String,
    requestType: Int,
    invokeType: Int,
    argument: Map<String, Any>
) {
    runCatching {
        jsExecutor.jsInvoke(requestId, requestType, invokeType, argument)
    }.onFailure {
        jsExecutor.log("JS回调到原生 出错:${it.message}")
    }
}
