/*
 * Accepts status messages for this device type and writes no payload fields to the device.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData

class Humi2StatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
    }
}
