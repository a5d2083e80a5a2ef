/*
 * Holds one immutable status snapshot whose properties are all nullable and default to null, so an
 * absent value stays distinct from false or zero.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * Power is a String, unlike the Boolean flags beside it.
 */
data class MqttHumi2iStatus(
    val power: String? = null,
    val mode: Int? = null,
    val meterBind: Boolean? = null,
    val waterLevel: Int? = null,
    val humidityProtection: Boolean? = null,
    val warmist: Boolean? = null,
    val childLock: Boolean? = null,
    val disturb: Boolean? = null,
    val delay: Boolean? = null,
    val tank: Boolean? = null,
    val tilt: Boolean? = null,
    val filterCartridge: Boolean? = null,
    val humidityBind: Int? = null,
    val tempratureBind: Int? = null,
    val meterOnline: Boolean? = null,
) : Serializable
