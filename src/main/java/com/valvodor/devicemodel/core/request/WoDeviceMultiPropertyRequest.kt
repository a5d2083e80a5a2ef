/*
 * Immutable request listing several property ids for one device, with the timeout defaulting to
 * 10000 and the callback to a no-op.
 */
package com.valvodor.devicemodel.core.request

import com.valvodor.devicemodel.core.callback.EmptyResultCallback
import com.valvodor.devicemodel.core.callback.WoResultCallback

class WoDeviceMultiPropertyRequest(
    val deviceId: String = "",
    val propertyIds: List<String>,
    val params: Any? = null,
    val timeOut: Int = 10000,
    val callback: WoResultCallback<Any> = EmptyResultCallback,
)
