/*
 * Mutable batch of MqttMessage entries with header fields; count is a separate field and is never
 * checked against the list's size.
 */
package com.valvodor.device.protocol.mqtt.model

import java.io.Serializable

/**
 * Mqtt message entity
 */
class MqttMessagePackage : Serializable {
  var count = 0
  var createTime: Long = 0
  var protocolVersion = 1
  var appVersion = ""
  var platform = ""
  var messages: List<MqttMessage> = emptyList()
}
