/*
 * Mutable single-property request whose type is read (1) or write (2), defaulting to read with a
 * timeout of 10000.
 */
package com.valvodor.devicemodel.core.request

import com.valvodor.devicemodel.core.callback.EmptyResultCallback
import com.valvodor.devicemodel.core.callback.WoResultCallback

class WoDevicePropertyRequest(
    var deviceId: String = "",
    var propertyId: String = "",
    var type: Int = read,
    var params: Any? = null,
    var timeOut: Int = 10000,
    @set:JvmName("assignCallback")
    var callback: WoResultCallback<Any> = EmptyResultCallback,

    ) {
    fun setCallback(callback: WoResultCallback<Any>) {
        this.callback = callback
    }

    companion object {
        const val read = 1
        const val write = 2
    }
}
