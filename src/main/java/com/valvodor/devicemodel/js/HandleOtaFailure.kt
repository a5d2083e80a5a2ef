/*
 * Calls the JS failure callback with an empty argument array, which is closed even if the call
 * throws.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function

internal suspend fun JSExecutor.handleOtaFailure(failure: V8Function) {
    val array = jsEngine.newV8Array()
    try {
        jsEngine.v8FunctionCall(failure, array)
    } finally {
        array.close()
    }
}
