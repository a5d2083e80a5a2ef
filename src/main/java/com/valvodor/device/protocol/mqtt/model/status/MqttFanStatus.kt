/*
 * Holds a status snapshot whose fields are all nullable and default to null; Serializable lets
 * Java serialization write and read it.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttFanStatus(
    val online: Boolean? = null,
    val fanSpeed: Int? = null,
    val fanMode: Int? = null,
    val power: String? = null,
    val shakeRange: Int? = null,
    val isShake: Boolean? = null,
    val shakeCenter: Int? = null,
    val battery: Int? = null
) : Serializable
