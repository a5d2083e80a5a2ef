/*
 * Result callback whose success and error methods both default to doing nothing.
 */
package com.valvodor.devicemodel.core.callback

import com.valvodor.devicemodel.core.request.WoDeviceServiceError

interface WoResultCallback<in T> {
    fun onSuccess(data: T?) {}
    fun onError(error: WoDeviceServiceError, msg: String? = null) {}
}
