/*
 * Carries one status reading as immutable values, including address, mask and firmware fields,
 * with no logic beyond data-class equality, copy and toString.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * Every property defaults to null, and Serializable lets instances go through Java object
 * serialization.
 */
data class MqttPlugStatus (
    val online: Boolean? = null,
    val power: String? = null,
    val state: String? = null,
    val ipAddr: String? = null,
    val mask: String? = null,
    val consume: Int? = null,
    val wattage: Int? = null,
    val voltage: Int? = null,
    val current: Int? = null,
    val FWVersion: Int? = null,
    val TimerTotal: Int? = null,
    val DelayTotal: Int? = null,
    val mac: String? = null,
    val lightEffect: String? = null,
    val utcTime: String? = null,
    val alarm: String? = null,
) : Serializable
