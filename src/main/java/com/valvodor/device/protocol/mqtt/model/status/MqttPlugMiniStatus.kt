/*
 * Carries one status reading as immutable values, with no logic beyond the equality, copy and
 * toString that a data class generates.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * Any property left out of the constructor call stays null.
 */
data class MqttPlugMiniStatus (
    val online: Boolean? = null,
    val currentPower: Float? = null,
    val currentVoltage: Int? = null,
    val currentElectricity: Int? = null,
    val currentWeight: Float? = null,
    val power: String? = null,
    val rssiQuality: Int? = null,
    val isOverload: Boolean? = null,
) : Serializable
