/*
 * Turns the outcome of writing one property into a key/status pair and resumes the waiting
 * coroutine with it.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class WriteMultiPropertyCallback(
    private val continuation: CancellableContinuation<Pair<String, Int>>,
    private val entry: Map.Entry<String, Any>
) : WoResultCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // Only an Int equal to 0 or 1 passes through. Anything else, including null or 2, resumes
        // with (key, 0).
        if (data is Int && (data == 0 || data == 1)) {
            continuation.resume(Pair(entry.key, data))
        } else {
            continuation.resume(Pair(entry.key, 0))
        }
    }

    /**
     * Errors are logged and resume with status 0 instead of resuming with an exception.
     */
    override fun onError(error: WoDeviceServiceError, msg: String?) {
        WoDeviceServiceCenter.log("writeMultiProperty property:${entry.key} onError error:$error msg:$msg")
        continuation.resume(Pair(entry.key, 0))
    }
}
