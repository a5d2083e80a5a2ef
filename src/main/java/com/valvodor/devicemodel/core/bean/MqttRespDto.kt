/*
 * Models an MQTT response in which version, device ID and code wrap a Payload of function ID,
 * request ID, timestamp, result code and params.
 */
package com.valvodor.devicemodel.core.bean

internal data class MqttRespDto(val version: String,
                                val deviceID: String,
                                val code: Int,
                                val payload: Payload) {

    data class Payload(val funcID: Int,
                       val requestID: String,
                       val timestamp: Long,
                       val resultCode: Int,
                       val params:Map<String, Any> = emptyMap())
}
