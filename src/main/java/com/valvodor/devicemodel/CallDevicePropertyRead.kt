/*
 * Reads one property of the request's device by asking WoDeviceServiceCenter for a one-element id
 * list. It then switches to the main dispatcher, where CallDevicePropertyReply turns the returned
 * map and error text into one callback call.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CallDevicePropertyRead(
    private val request: WoDevicePropertyRequest,
    private val propertyId: String,
    private val callback: WoResultCallback<Any>,
) {
    suspend operator fun invoke() {
        val (resultMap, err) = WoDeviceServiceCenter.readPropertyListWithOutJS(
            deviceId = request.deviceId, propertyIds = listOf(propertyId)
        )
        withContext(Dispatchers.Main) {
            CallDevicePropertyReply(resultMap, callback, propertyId, err).reply()
        }
    }
}
