/*
 * Mutable Serializable record of one device's status: an untyped status map plus nested
 * MqttHubModel entries.
 */
package com.valvodor.device.protocol.mqtt.model

import java.io.Serializable

/**
 * Device status data
 */
class MqttDeviceStatusData : Serializable {
  var deviceID = ""
  var deviceType = ""
  var bindType = 0
  var status: Map<String, Any> = emptyMap()
  var hubList: List<MqttHubModel> = emptyList()
}
