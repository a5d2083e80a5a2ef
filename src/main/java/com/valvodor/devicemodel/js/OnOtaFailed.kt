package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal suspend fun JSExecutor.onOtaFailed(failure: V8Function, continuation: CancellableContinuation<Unit>) {
    val array = jsEngine.newV8Array()
    try {
        jsEngine.v8FunctionCall(failure, array)
    } finally {
        array.close()
        // Resumed only after the JS failure callback finishes, so the waiting caller continues
        // afterwards.
        continuation.resume(Unit)
    }
}
