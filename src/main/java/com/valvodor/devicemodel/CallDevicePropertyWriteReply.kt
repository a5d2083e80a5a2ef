/*
 * Maps a write result to one callback call. It succeeds only when the first value in the result
 * map is 1; otherwise UnknownError is sent with the error text, or with the property id if that
 * text is blank.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError

internal class CallDevicePropertyWriteReply(
    private val result: Map<String, Int>,
    private val callback: WoResultCallback<Any>,
    private val errMsg: String,
    private val propertyId: String
) {
    fun reply() {
        val v = result.values.firstOrNull()
        // Only the first entry is checked, and an empty map gives null. For example {"power" to 1}
        // gives onSuccess(1), while {"power" to 0} with a blank errMsg gives onError(UnknownError,
        // "power").
        if (v != null && v == 1) {
            callback.onSuccess(1)
        } else {
            if (errMsg.isNotBlank()) {
                callback.onError(WoDeviceServiceError.UnknownError, errMsg)
            } else {
                callback.onError(WoDeviceServiceError.UnknownError, propertyId)
            }
        }
    }
}
