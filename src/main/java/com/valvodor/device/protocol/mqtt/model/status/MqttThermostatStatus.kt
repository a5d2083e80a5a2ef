/*
 * Carries a thermostat's status as nullable fields, with power, mode and level held as strings.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttThermostatStatus(
    val power: String? = null,
    val mode: String? = null,
    val level: String? = null,
    val temperature: Int? = null,
    val targetTemperature: Int? = null,
    val online: Boolean? = null,
) : Serializable
