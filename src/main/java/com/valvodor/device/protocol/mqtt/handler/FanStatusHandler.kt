/*
 * Updates a fan device's battery and power-on flag from a payload decoded by toFanStatus, and
 * skips null fields so that the stored values persist.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toFanStatus

class FanStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val fanStatus = data.status.toFanStatus()
        fanStatus.battery?.let { device.setBattery(it) }
        // Power is true only for the exact string "on"; any other value stores false.
        fanStatus.power?.let { device.setRunBoolValue(RunDataType.WO_FAN_STATUS_POWER_ON, it == "on") }
    }
}
