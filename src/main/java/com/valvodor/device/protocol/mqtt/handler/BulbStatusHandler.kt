/*
 * Copies a smart bulb's MQTT status into the device's run values, one field at a time. Each field
 * is written only when the payload carries it, so a missing field keeps the earlier value. The
 * base class supplies the device this acts on. Energy usage is the exception: it is written for
 * single bulbs only, and always as a complete new bean.
 */
package com.valvodor.device.protocol.mqtt.handler

import android.graphics.Color
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.bean.BulbElectricBean
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toBulbStatus

class BulbStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toBulbStatus()

        // Switch power state
        status.power?.let { device.setRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS, it == "on") }

        // Mode
        status.presetMode?.let {
            // Turns the preset name into the numeric mode code. Any unknown name falls back to 1,
            // the same code as "white".
            val mode = when (it) {
                "color" -> 2
                "music" -> 6
                "dynamic" -> 3
                "white" -> 1
                "dynamicGroup" -> 4
                else -> 1
            }
            device.setRunIntValue(RunDataType.WO_BULB_MODE, mode)
        }

        // Preset index
        status.presetIdx?.let { device.setRunIntValue(RunDataType.WO_BULB_INDEX, it) }

        // Color temperature
        status.colorTemperature?.let { device.setRunIntValue(RunDataType.WO_BULB_CW, it) }

        // Wi-Fi signal strength
        status.signal?.let { device.setRunIntValue(RunDataType.WO_BULB_WIFI_STATUS, it) }

        // Brightness
        status.brightness?.let { device.setRunIntValue(RunDataType.WO_BULB_AL, it) }

        // Color, given as "r:g:b" and stored without the alpha byte
        status.color?.let { colorStr ->
            val values = colorStr.split(":").map { it.toInt() }
            // Each channel is masked to one byte, so 256 becomes 0. For "255:128:0", Color.rgb
            // gives 0xFFFF8000, and subtracting 0xFF000000 leaves 0x00FF8000. A value with fewer
            // than three parts, or a part that is not a number, throws here.
            device.setRunIntValue(RunDataType.WO_BULB_COLOR, Color.rgb(values[0] and 0xFF, values[1] and 0xFF, values[2] and 0xFF) - 0xFF000000.toInt())
        }

        // Has delay
        status.isDelay?.let { device.setRunBoolValue(RunDataType.WO_BULB_HAS_DELAY, it) }

        // Group devices get no usage data. Every usage field is copied even when null, so the new
        // bean replaces the old one completely.
        if (!device.isGroup) {
            val bean = BulbElectricBean()
            bean.dayLightMin = status.dayLightMin
            bean.dayLightWh = status.dayLightWh
            bean.weekLightMin = status.weekLightMin
            bean.weekLightWh = status.weekLightWh
            bean.monthLightMin = status.monthLightMin
            bean.monthLightWh = status.monthLightWh
            device.setRunAnyValue(RunDataType.WO_BULB_USAGE, bean)
        }
    }
}
