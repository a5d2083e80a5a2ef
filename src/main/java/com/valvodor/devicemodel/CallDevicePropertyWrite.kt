/*
 * Writes one property value, taken from the request's params, to the request's device through
 * WoDeviceServiceCenter. On the main dispatcher, CallDevicePropertyWriteReply then turns the
 * result map and error text into a callback.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CallDevicePropertyWrite(
    private val request: WoDevicePropertyRequest,
    private val propertyId: String,
    private val callback: WoResultCallback<Any>,
) {
    suspend operator fun invoke() {
        val (result, errMsg) = WoDeviceServiceCenter.writePropertyListWithOutJS(
            deviceId = request.deviceId, mapOf(propertyId to request.params!!)
        )
        withContext(Dispatchers.Main) {
            CallDevicePropertyWriteReply(result, callback, errMsg, propertyId).reply()
        }
    }
}
