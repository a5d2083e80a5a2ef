/*
 * Applies a contact sensor's MQTT status. The door state, event time and light level are written
 * only when the sensor was not found by BLE scan, or when WO_IF_IOT_INFO is set (it defaults to
 * false). LED, timeout, install site and cloud service settings are applied in every case. Empty
 * strings are skipped just like nulls.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toContactSensorStatus

class ContactSensorStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toContactSensorStatus()

        val bleConnect = device.getRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
        if (!device.bleScanned || bleConnect) {
            // Door open status
            status.openState?.takeIf { it.isNotEmpty() }?.let {
                // Unknown states fall back to 0, the same as "close".
                val doorState =
                    when (it) {
                        "close" -> 0
                        "open" -> 1
                        "timeOutNotClose" -> 2
                        else -> 0 // Default
                    }
                // Status
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, doorState)

                // Event time
                device.setRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, status.time / 1000)
            }

            // Light level
            status.brightness?.takeIf { it.isNotEmpty() }?.let {
                val lightOn =
                    when (it) {
                        "bright" -> 1
                        "dark" -> 0
                        else -> 0
                    }
                // Only "bright" gives 1; "dark" and any other value give 0.
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL, lightOn)
            }
        }

        // Light mode
        status.lightEnable?.takeIf { it.isNotEmpty() }?.let {
            val ledState =
                when (it) {
                    "true" -> 1
                    "false" -> 0
                    else -> 0
                }
            // The LED state is set through a WoSensorDevice wrapped around this device, not as a
            // plain run value.
            WoSensorDevice(device).setLedState(ledState)
        }

        // Open timeout
        status.setTimeOut?.takeIf { it.isNotEmpty() }?.let {
            // A timeout that is not a number throws here; the site value below does the same.
            device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, it.toInt())
        }

        // Where to install
        status.setSite?.takeIf { it.isNotEmpty() }?.let {
            device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, it.toInt())
        }

        // Service status
        status.cloudEnable?.takeIf { it.isNotEmpty() }?.let {
            // Only the exact string "true" turns the cloud service on.
            device.cloudServiceAble = it == "true"
        }
    }
}
