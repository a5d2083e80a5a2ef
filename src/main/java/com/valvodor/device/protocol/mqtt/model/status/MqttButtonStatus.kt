/*
 * Serializable button status whose battery value stays null unless supplied.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttButtonStatus(
    val battery: Int? = null,
) : Serializable
