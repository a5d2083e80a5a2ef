/*
 * Turns a read result into exactly one callback call. Any non-empty map counts as success;
 * otherwise UnknownError is sent with the error text, or with the property id when that text is
 * blank.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError

internal class CallDevicePropertyReply(
    private val resultMap: Map<String, Any>,
    private val callback: WoResultCallback<Any>,
    private val propertyId: String,
    private val err: String
) {
    fun reply() {
        if (resultMap.isNotEmpty()) {
            // A non-empty map without this key still succeeds, passing null; for example {"temp"
            // to 21} read for "temp" gives onSuccess(21).
            callback.onSuccess(resultMap[propertyId])
        } else if (err.isNotBlank()) {
            callback.onError(WoDeviceServiceError.UnknownError, err)
        } else {
            callback.onError(WoDeviceServiceError.UnknownError, propertyId)
        }
    }
}
