/*
 * Carries one status reading with brightness, a color list and mode values, held immutably with no
 * logic of its own.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * All properties default to null, so the color list itself may be null rather than empty.
 */
data class MqttStripLightStatus (
    val online: Boolean? = null,
    val brightness: Int? = null,
    val color: List<String>? = null,
    val delay: Boolean? = null,
    val musicMode: String? = null,
    val power: String? = null,
    val presetIdx: Int? = null,
    val rate: Int? = null,
    val stateMode: String? = null,
    val colorMode: Int? = null,
    val lightOperand: Int? = null
    ) : Serializable
