/*
 * Writes a strip light's MQTT status into run values, one RunDataType key per field present in the
 * parsed report. Booleans and mode names are turned into ints here, and the color goes through
 * LightStripTool before it is stored.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toStripLightStatus

class StripLightStatusHandler : BaseStatusHandler() {

    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toStripLightStatus()

        status.power?.also {
            device.setRunBoolValue(
                RunDataType.WO_STRIP_SWITCH_STATUS,
                status.power == "on"
            )
        }

        status.brightness?.also {
            device.setRunIntValue(
                RunDataType.WO_STRIP_LIGHT_LEVEL,
                status.brightness
            )
        }

        status.delay?.also {
            // Stored as an int flag: true becomes 1 and false becomes 0.
            device.setRunIntValue(
                RunDataType.WO_STRIP_IS_DELAY,
                if (status.delay) 1 else 0
            )
        }

        status.stateMode?.also {
            // Mode names map to codes 2 to 5. Any unrecognised name, such as "music", stores 0,
            // and the match is case-sensitive.
            device.setRunIntValue(
                RunDataType.WO_STRIP_LIGHT_MODE, when (status.stateMode) {
                    "white" -> 2
                    "color" -> 3
                    "dynamic" -> 4
                    "dynamicGroup" -> 5
                    else -> 0
                }
            )
        }

        status.rate?.also {
            device.setRunIntValue(
                RunDataType.WO_STRIP_LIGHT_RATE,
                status.rate
            )
        }

        status.color?.also {
            // A new SceneColorLump holding only the converted color is stored under the color-list
            // key, so each report yields a single lump.
            val lump = SceneColorLump()
            lump.color = LightStripTool.getIotStripColor(status.color)
            device.setRunAnyValue(RunDataType.WO_STRIP_COLOR_LIST, lump)
        }

        status.presetIdx?.also {
            // Preset index, color mode and sequence number are passed through unchanged.
            device.setRunIntValue(RunDataType.WO_STRIP_COLOR_INDEX, status.presetIdx)
        }

        status.colorMode?.also {
            device.setRunIntValue(RunDataType.WO_STRIP_COLOR_MODE, status.colorMode)
        }

        status.lightOperand?.also {
            device.setRunIntValue(RunDataType.WO_STRIP_SEQ_NUM, status.lightOperand)
        }
    }

}
