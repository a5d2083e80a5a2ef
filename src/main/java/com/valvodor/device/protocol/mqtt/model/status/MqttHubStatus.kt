/*
 * Holds an online flag, a list of bot models, and the last connect and disconnect times, all
 * nullable and defaulting to null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import com.valvodor.device.protocol.mqtt.model.MqttBotModel
import java.io.Serializable

data class MqttHubStatus(
    val online: Boolean? = null,
    val botList: List<MqttBotModel>? = null,
    val lastConnectTime: Long? = null,
    val lastDisconnectTime: Long? = null
) : Serializable
