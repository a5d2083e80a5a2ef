package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import kotlinx.coroutines.launch

/**
 * Closes a finished delay job's arguments in a new coroutine and removes its id from
 * delayJobHashMap.
 */
internal fun JSExecutor.onDelayJobFinished(
    uniqueId: String,
    jsArray: V8Array,
    throwable: Throwable?
) {
    coroutineScope.launch { closeDelayArray(jsArray) }
    delayJobHashMap.remove(uniqueId)
}
