/*
 * Takes only the battery level from a button's MQTT status and stores it through setBattery; the
 * rest of the payload is ignored, and a message without a battery level changes nothing.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toButtonStatus

class ButtonStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(
        device: PhysicalDevice,
        data: MqttDeviceStatusData
    ) {
        val battery = data.status.toButtonStatus().battery
        battery?.let { device.setBattery(it) }
    }
}
