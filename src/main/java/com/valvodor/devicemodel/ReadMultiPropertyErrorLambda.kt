/*
 * Reports a failed multi-property read to the request's callback as an unknown error.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

internal class ReadMultiPropertyErrorLambda(
    private val request: WoDeviceServiceRequest,
    private val e: Throwable
) {
    operator fun invoke() {
        // The exception message follows the prefix with no separator, and a null message prints as
        // "null".
        request.callback.onError(
            WoDeviceServiceError.UnknownError,
            "readMultiProperty error${e.message}"
        )
    }
}
