/*
 * Copies meter readings from an MQTT status message onto a physical device supplied by
 * BaseStatusHandler. Battery goes through setBattery, while temperature, humidity and the four
 * high and low alert flags map one-to-one to run-data entries. Any field missing from the message
 * leaves the earlier value in place, and no middle alerts are written here.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toMeterStatus

internal class MeterStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toMeterStatus()

        status.battery?.let {
            device.setBattery(it)
        }

        status.temperature?.let {
            device.setRunFloatValue(RunDataType.WO_TEMPERATURE, it)
        }

        status.humidity?.let {
            device.setRunIntValue(RunDataType.WO_HUMIDITY, it)
        }

        status.temperatureHighAlert?.let {
            device.setRunBoolValue(RunDataType.WO_METER_T_H_ALERT, it)
        }

        status.temperatureLowAlert?.let {
            device.setRunBoolValue(RunDataType.WO_METER_T_L_ALERT, it)
        }

        status.humidityHighAlert?.let {
            device.setRunBoolValue(RunDataType.WO_METER_H_H_ALERT, it)
        }

        status.humidityLowAlert?.let {
            device.setRunBoolValue(RunDataType.WO_METER_H_L_ALERT, it)
        }
    }
}
