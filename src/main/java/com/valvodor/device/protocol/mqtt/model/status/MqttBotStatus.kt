/*
 * Immutable status snapshot whose nullable fields default to null; power is held as a plain
 * string.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttBotStatus(
  val online: Boolean? = null,
  val battery: Int? = null,
  val deviceMode: Int? = null,
  val encrypted: Boolean? = null,
  val power: String? = null,
) : Serializable {}
