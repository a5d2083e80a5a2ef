/*
 * Translates the motion-sensor fields of an MQTT status message into run data on the device,
 * converting string values into the integer or boolean forms that are stored. Empty strings are
 * treated like absent fields and change nothing. The LED setting goes through a WoSensorDevice
 * wrapper rather than a direct run-data write.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.util.DateUtils
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toMotionSensorStatus

internal class MotionSensorStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toMotionSensorStatus()

        status.isMove?.let {
            device.setRunBoolValue(RunDataType.WO_MOTION_SENSOR_MOVE, it)
        }

        status.time?.let {
            // The time is divided by 1000 for both the formatted hour-minute string and the stored
            // long, e.g. 1700000 becomes 1700.
            device.setRunStringValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME_STR, DateUtils.timeStampToHM((it / 1000).toString(), null))
            device.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, it/1000)
        }

        status.brightness?.let {
            if (it.isNotEmpty()) {
                val light = it == "bright"
                // Only "bright" maps to 2, and every other non-empty value maps to 1.
                device.setRunIntValue(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY, if (light) 2 else 1)
            }
        }

        status.distanceRange?.let {
            if (it.isNotEmpty()) {
                // "long" and any unrecognised value both yield 0.
                val distance = when (it) {
                    "short" -> 2
                    "middle" -> 1
                    "long" -> 0
                    else -> 0
                }
                device.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, distance)
            }
        }

        status.lightEnable?.let {
            if (it.isNotEmpty()) {
                val state = if (it == "true") 1 else 0
                WoSensorDevice(device).setLedState(state)
            }
        }

        status.cloudEnable?.let {
            if (it.isNotEmpty()) {
                device.cloudServiceAble = it == "true"
            }
        }
    }
}
