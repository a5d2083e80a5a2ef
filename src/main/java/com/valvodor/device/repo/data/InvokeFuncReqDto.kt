/*
 * Describes a device function invocation request with defaults for source and timeout. Each new
 * instance gets a random UUID requestID, which copy() keeps unless it is overridden.
 */
package com.valvodor.device.repo.data

import java.util.UUID

data class InvokeFuncReqDto(
    val deviceID: String,
    val functionID: Int,
    val params: Map<String, Any>,
    val notify: Notify,
    val optSrc: String = "app",
    val timeout: Int = 20000,
    val requestID: String = UUID.randomUUID().toString()
) {
    data class Notify(val url: String, val type: String = TYPE_MQTT) {
        companion object {
            const val TYPE_MQTT = "mqtt"
        }
    }
}
