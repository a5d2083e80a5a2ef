/*
 * Immutable Serializable status snapshot; every field is nullable and defaults to null, so a
 * missing value stays distinct from zero or false.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttBlindTiltStatus(
  val battery: Int? = null,
  val direction: String? = null,
  val isCalibrate: Boolean? = null,
  val isStuck: Boolean? = null,
  val position: Int? = null,
  val runStatus: String? = null,
  val deviceChain: Int? = null,
  val connectAllow: Boolean? = null,
) : Serializable {}
