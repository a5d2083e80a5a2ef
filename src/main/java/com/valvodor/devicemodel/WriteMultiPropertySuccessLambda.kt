/*
 * Passes a multi-property write result map, unchanged, to the request's success callback.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

internal class WriteMultiPropertySuccessLambda(
    private val request: WoDeviceServiceRequest,
    private val map: Map<String, Any?>
) {
    operator fun invoke() {
        request.callback.onSuccess(map)
    }
}
