/*
 * Maps a mini plug's MQTT status onto its run values, writing only the fields the parsed report
 * carries.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toPlugMiniStatus

class PlugMiniStatusHandler : BaseStatusHandler() {

    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toPlugMiniStatus()

        status.currentPower?.also {
            // Power is scaled by ten and truncated to an int, so 12.34 becomes 123.4 and is stored
            // as 123, keeping one decimal place inside an integer.
            device.setRunIntValue(
                RunDataType.WO_PLUG_MINI_POWER,
                (it * 10).toInt()
            )
        }

        status.power?.also {
            // Only the exact string "on" yields true; any other value, including "ON", stores
            // false.
            device.setRunBoolValue(
                RunDataType.WO_PLUG_MINI_SWITCH_STATUS,
                it == "on"
            )
        }

        status.isOverload?.also {
            device.setRunBoolValue(
                RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS,
                status.isOverload
            )
        }

        status.rssiQuality?.also {
            device.setRunIntValue(
                RunDataType.WO_PLUG_MINI_NET_STATUE,
                status.rssiQuality
            )
        }
    }

}
