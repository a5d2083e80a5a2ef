/*
 * Carries a motion sensor's MQTT-reported state; all fields default to null, and settings such as
 * lightEnable and brightness are kept as raw strings.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttMotionSensorStatus(
    val online: Boolean? = null,
    val lightEnable: String? = null,
    val cloudEnable: String? = null,
    val isMove: Boolean? = null,
    val brightness: String? = null,
    val lastTimestamp: Long? = null,
    val time: Long? = null,
    val distanceRange: String? = null
) : Serializable
