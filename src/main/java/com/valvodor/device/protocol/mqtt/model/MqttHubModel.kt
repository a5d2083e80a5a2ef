/*
 * Mutable Serializable hub record whose fields default to zero or empty strings.
 */
package com.valvodor.device.protocol.mqtt.model

import java.io.Serializable

/**
 * Hub model
 */
class MqttHubModel : Serializable {
  var createTime: Long = 0
  var networkStatus = 0
  var hubMac = ""
  var sn = ""
}
