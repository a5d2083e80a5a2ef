/*
 * Mutable holder for a device's name, type, ID, BLE and Wi-Fi version strings.
 */
package com.valvodor.user.ui.feedback.data

data class Product (
  var deviceName: String = "",
  var deviceType: String = "",
  var deviceID: String = "",
  var deviceBleVersion: String = "",
  var deviceWifiVersion:String = ""
)
