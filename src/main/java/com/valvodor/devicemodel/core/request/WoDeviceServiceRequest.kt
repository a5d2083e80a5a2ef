/*
 * Mutable request to invoke one service on a device with string-keyed params, where the timeout
 * defaults to 20000 and the event listener and callback default to no-ops.
 */
package com.valvodor.devicemodel.core.request

import com.valvodor.devicemodel.core.bean.InvokeFuncReqDto
import com.valvodor.devicemodel.core.callback.EmptyResultCallback
import com.valvodor.devicemodel.core.callback.WoResultCallback

class WoDeviceServiceRequest(
    var deviceId: String = "",
    var serviceId: String = "",
    var params: Map<String, Any> = emptyMap(),
    var timeOut: Int = 20000,
    var eventListener: EventListener = simpleEventListener,
    @set:JvmName("assignCallback")
    var callback: WoResultCallback<Any> = EmptyResultCallback,
    var notify: InvokeFuncReqDto.Notify = InvokeFuncReqDto.Notify()
) {
    fun setCallback(callback: WoResultCallback<Any>) {
        this.callback = callback
    }

    /**
     * True only when the notify type equals "mqtt" exactly, case included.
     */
    val isMqttNotify
        get() = notify.type == "mqtt"

}
