/*
 * Copies a thermostat's MQTT status into run values on the object returned by
 * toWoThermostatDevice. Power, level and mode are stored as strings, while temperatures are stored
 * as ints, each only when present.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.thermostat.dto.toWoThermostatDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toThermostatStatus

class ThermostatHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        // One try covers the conversion, the parsing and every write. An exception is logged and
        // skips the remaining fields, while writes done before it stay in place.
        try {
            // 数据转化
            val thermostatDevice = device.toWoThermostatDevice()
            val status = data.status.toThermostatStatus()
            status.power?.also {
                // Writes target the converted thermostatDevice rather than the device parameter.
                thermostatDevice.setRunStringValue(
                    RunDataType.WO_THERMOSTAT_POWER, it
                )
            }
            status.level?.also {
                thermostatDevice.setRunStringValue(
                    RunDataType.WO_THERMOSTAT_LEVEL, it
                )
            }
            status.mode?.also {
                thermostatDevice.setRunStringValue(
                    RunDataType.WO_THERMOSTAT_WORK_MODE, it
                )
            }
            status.targetTemperature?.also {
                thermostatDevice.setRunIntValue(
                    RunDataType.WO_THERMOSTAT_TARGET_TEMPERATURE, status.targetTemperature
                )
            }
            status.temperature?.also {
                thermostatDevice.setRunIntValue(
                    RunDataType.WO_THERMOSTAT_TEMPERATURE, status.temperature
                )
            }
        } catch (e: Exception) {
            Logger.d("ThermostatHandler--parseMqttDeviceStatus:$e")
        }
    }
}
