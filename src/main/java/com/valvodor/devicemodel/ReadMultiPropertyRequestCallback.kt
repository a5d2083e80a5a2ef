/*
 * Adapts a one-shot callback to a suspended coroutine. Either outcome resumes the continuation
 * with the property id paired with a value; on error that value is null after logging, so one
 * failing property never throws into the waiting read.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ReadMultiPropertyRequestCallback constructor(
    private val continuation: CancellableContinuation<Pair<String, Any?>>,
    private val propertyId: String
) : WoResultCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // A CancellableContinuation throws IllegalStateException if resumed twice, so each
        // instance must get at most one callback.
        continuation.resume(Pair(propertyId, data))
    }

    override fun onError(error: WoDeviceServiceError, msg: String?) {
        WoDeviceServiceCenter.log("readMultiProperty propertyId:${propertyId} onError error:${error} msg:${msg}")
        continuation.resume(Pair(propertyId, null))
    }
}
