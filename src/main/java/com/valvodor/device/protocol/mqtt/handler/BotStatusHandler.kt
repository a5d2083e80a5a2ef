/*
 * Copies Bot status fields into run data, each one only when present. A non-zero deviceMode sets
 * dual mode. A power value of "off" sets the switch-off flag, and any other string clears it.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toBotStatus

class BotStatusHandler : BaseStatusHandler() {

    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toBotStatus()
        status.battery?.let { device.setBattery(it) }
        status.deviceMode?.let { device.setRunBoolValue(RunDataType.WO_HAND_IS_DUAL_MODE, it != 0) }
        status.encrypted?.let { device.setRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, it) }
        status.power?.let { device.setRunBoolValue(RunDataType.WO_HAND_SWITCH_OFF, it == "off") }

    }
}
