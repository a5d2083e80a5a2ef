/*
 * Translates a plug's MQTT status into run values, writing each field only when it is present in
 * the parsed report. Wattage is reformatted into a display string, and the overload flag is
 * derived from the report time rather than read directly.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toPlugStatus
import java.text.DecimalFormat

class PlugStatusHandler : BaseStatusHandler() {

    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toPlugStatus()

        status.power?.also {
            device.setRunBoolValue(
                RunDataType.WO_PLUG_STATUS_IS_ON,
                status.power == "on"
            )
        }

        status.ipAddr?.also {
            device.setRunStringValue(
                RunDataType.WO_PLUG_NET_ADDRESS, status.ipAddr
            )
        }

        status.FWVersion?.also {
            device.setRunIntValue(
                RunDataType.WO_PLUG_WIFI_VERSION, status.FWVersion
            )
        }

        status.wattage?.also {
            // The raw value is divided by 1000, so 23500 becomes 23.5; non-negative results are
            // then truncated, giving "23W".
            val wattage = it.toFloat() / 1000

            val wattString = if (wattage < 0) {
                //功率小于0时保留一位小数
                DecimalFormat(".0").format(wattage) + "W"
            } else {
                wattage.toInt().toString() + "W"
            }

            device.setRunStringValue(
                RunDataType.WO_PLUG_POWER_VALUE, wattString
            )
        }

        status.lightEffect?.also {
            device.setRunStringValue(
                RunDataType.WO_PLUG_PLUG_LIGHT, status.lightEffect
            )
        }

        status.utcTime?.also {
            // Compares the report's UTC seconds with the local clock in seconds. A time 1 to 70
            // seconds ahead, such as now plus 30, sets the overload flag. Zero, past or later
            // times leave the flag unchanged, and nothing here ever clears it.
            val utcDiff = it.toLong() - System.currentTimeMillis() / 1000
            if (utcDiff in 1..70) {
                device.setRunBoolValue(
                    RunDataType.WO_PLUG_OVERLOAD_STATUS, true
                )
            }
        }

        status.alarm?.also {
            // Only the part before the first underscore is stored, so "abc_1" yields "abc", and a
            // string with no underscore is stored whole.
            val overLoad = it.split("_")
            device.setRunStringValue(
                RunDataType.WO_PLUG_OVER_LOAD_STATUS, overLoad[0]
            )
        }
    }

}
