/*
 * Holds a ceiling light's reported status, with every field nullable and defaulting to null when
 * not supplied.
 */
package com.valvodor.device.protocol.mqtt.model.status

import com.valvodor.device.protocol.mqtt.model.MqttBotModel
import java.io.Serializable

/**
 * For Java serialization of this class to succeed, the botList elements must also be serializable.
 */
data class MqttCeilingLightStatus(
    val online: Boolean? = null,
    val power: String? = null,
    val model: String? = null,
    val brightness: Int? = null,
    val colorTemperature: Int? = null,
    val botList: List<MqttBotModel>? = null,
): Serializable
