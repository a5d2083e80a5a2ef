/*
 * Single event record holding a type string, an id, a timestamp and an untyped data map.
 */
package com.valvodor.device.protocol.mqtt.model

import java.io.Serializable

/**
 * Mqtt message model
 */
class MqttMessage : Serializable {
  var createTime: Long = 0
  var id = ""
  var eventType = ""
  var data: Map<String, Any> = emptyMap()
}
