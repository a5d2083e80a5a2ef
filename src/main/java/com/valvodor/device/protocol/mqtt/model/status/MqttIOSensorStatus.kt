/*
 * Holds one sensor status snapshot: readings, alert flags grouped as high, middle and low for each
 * measured quantity, a comfort label and an online flag, all nullable and defaulting to null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * A plain class, not a data class, so instances compare by identity and have no generated copy()
 * or field-based toString().
 */
class MqttIOSensorStatus(
    val temperature: Float? = null,

    val humidity: Int? = null,

    val battery: Int? = null,

    val temperatureHighAlert: Boolean? = null,

    val temperatureLowAlert: Boolean? = null,

    val temperatureMiddleAlert: Boolean? = null,

    val humidityHighAlert: Boolean? = null,

    val humidityLowAlert: Boolean? = null,

    val humidityMiddleAlert: Boolean? = null,

    val dewpointTemperatureHighAlert: Boolean? = null,

    val dewpointTemperatureMiddleAlert: Boolean? = null,

    val dewpointTemperatureLowAlert: Boolean? = null,

    val vpdHighAlert: Boolean? = null,

    val vpdMiddleAlert: Boolean? = null,

    val vpdLowAlert: Boolean? = null,

    val absHumidityHighAlert: Boolean? = null,

    val absHumidityMiddleAlert: Boolean? = null,

    val absHumidityLowAlert: Boolean? = null,

    val comfortStatus: String? = null,

    val online: Boolean? = null,

    ) : Serializable
