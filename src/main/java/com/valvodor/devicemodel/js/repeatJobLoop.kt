/*
 * Runs a JS callback every timeOutMs on the JS dispatcher, starting after one full interval, until
 * cancelled.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun JSExecutor.repeatJobLoop(
    timeOutMs: Long,
    callBack: V8Function,
    args: V8Array
) {
    delay(timeOutMs)
    // With timeOutMs 1000 and a 50 ms callback, calls land near 1000, 2050 and 3100 ms.
    while (true) {
        withContext(dispatcher) { callRepeatJobCallback(callBack, args) }
        delay(timeOutMs)
    }
}
