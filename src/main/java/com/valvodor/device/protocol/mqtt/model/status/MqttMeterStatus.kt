/*
 * Carries a meter's MQTT-reported readings and alert flags; every field is nullable and defaults
 * to null, so an absent value stays distinguishable from zero or false.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttMeterStatus(
    val online: Boolean? = null,
    val battery: Int? = null,
    val humidity: Int? = null,
    val power: String? = null,
    val temperature: Float? = null,
    val temperatureHighAlert: Boolean? = null,
    val temperatureLowAlert: Boolean? = null,
    val humidityHighAlert: Boolean? = null,
    val humidityLowAlert: Boolean? = null
) : Serializable
