package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import kotlinx.coroutines.launch

/**
 * Removes the repeat job's id right away, while its arguments and callback are closed later in a
 * launched coroutine.
 */
internal fun JSExecutor.onRepeatJobFinished(
    uniqueId: String,
    jsArray: V8Array,
    callBack: V8Function,
    throwable: Throwable?
) {
    coroutineScope.launch { closeRepeatJobResources(jsArray, callBack) }
    repeatJobHashMap.remove(uniqueId)
}
