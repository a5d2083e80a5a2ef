/*
 * Holds one immutable status snapshot as a data class, giving value equality and copy(); every
 * property defaults to null, so partly reported states can be represented.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttHumidifierStatus(
    val online: Boolean? = null,
    val power: String? = null,
    val isAuto: Boolean? = null,
    val gearValue: Int? = null,
    val temperature: Float? = null,
    val humidity: Int? = null,
    val isChildLock: Boolean? = null,
    val isRing: Boolean? = null,
    val isLackWater: Boolean? = null
) : Serializable
