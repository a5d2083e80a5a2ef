package com.valvodor.device.protocol.mqtt.model

import java.io.Serializable

/**
 * MQTT bot model
 */
data class MqttBotModel(
  val deviceMac: String = "",
  val deviceMode: Int? = null,
  val battery: Int? = null,
  val encrypted: Boolean? = null
) : Serializable
