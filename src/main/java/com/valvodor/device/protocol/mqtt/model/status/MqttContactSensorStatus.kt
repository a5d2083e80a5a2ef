/*
 * Holds a contact sensor's reported status, where most fields are nullable strings that default to
 * null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * Only time is non-null; it defaults to 0 when not given.
 */
data class MqttContactSensorStatus(
    val online: Boolean? = null,
    val cloudEnable: String? = null,
    val isMove: Boolean? = null,
    val brightness: String? = null,
    val openState: String? = null,
    val time: Long = 0,
    val setSite: String? = null,
    val lightEnable: String? = null,
    val setTimeOut: String? = null,
) : Serializable
