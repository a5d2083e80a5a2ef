/*
 * A request to invoke a function on a device. Each instance gets a fresh random request id and a
 * timeout of 20000 unless one is given.
 */
package com.valvodor.devicemodel.core.bean

import com.valvodor.devicemodel.WoDeviceServiceCenter
import java.util.UUID

data class InvokeFuncReqDto(
    val deviceID: String,
    val functionID: Int,
    val params: Map<String, Any>,
    val notify: Notify,
    val optSrc: String = "app",
    val timeout: Int = 20000,
    val requestID: String = UUID.randomUUID().toString(),
) {

    /**
     * Defaults to an MQTT reply on the topic WoDeviceServiceCenter returns when the Notify is
     * built.
     */
    data class Notify(val url: String = WoDeviceServiceCenter.getResponseTopic(), val type: String = TYPE_MQTT){
        companion object{
            const val TYPE_MQTT="mqtt"
        }
    }

}
