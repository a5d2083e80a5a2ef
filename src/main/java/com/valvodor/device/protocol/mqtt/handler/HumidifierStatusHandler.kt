/*
 * Maps a decoded humidifier status onto run data: an inverted power flag, a packed gear byte and a
 * water-shortage flag.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toHumidifierStatus

class HumidifierStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toHumidifierStatus()
        // The stored flag is "is off", so "on" stores false and any other string stores true.
        status.power?.let { device.setRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, it != "on") }
        val isAuto = status.isAuto
        val gearValue = status.gearValue
        if (isAuto != null && gearValue != null) {
            device.setRunIntValue(
                RunDataType.WO_HUMIDIFIER_GEAR,
                gearValue.and(0x7F).or(if (isAuto) 0x80 else 0x00)
            )
        }
        status.isLackWater?.let { device.setRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER, if (it) 1 else 0) }
    }
}
