/*
 * Reports a failed multi-property write to the request's callback as an unknown error that carries
 * the exception message.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

internal class WriteMultiPropertyErrorLambda(
    private val request: WoDeviceServiceRequest,
    private val e: Throwable
) {
    operator fun invoke() {
        request.callback.onError(
            WoDeviceServiceError.UnknownError,
            "writeMultiProperty err ${e.message}"
        )
    }
}
