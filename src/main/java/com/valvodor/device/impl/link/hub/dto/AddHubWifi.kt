/*
 * Holds one scanned network's SSID and its signal level value.
 */
package com.valvodor.device.impl.link.hub.dto

class AddHubWifi(var ssid: String, var wifiLevel: Int)
