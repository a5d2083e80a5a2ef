/*
 * Applies a water detector's MQTT status by wrapping the device in WoWaterDetectorDevice and
 * setting each present field as a property under a numeric string ID. The raw report, serialized
 * with Gson, and the parsed status are both logged at error level first.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toWaterDetectorStatus

class WaterDetectorStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        Logger.e(
            "WoWaterDetector", "device name = ${device.deviceName}" + ",首页Mqtt - 原始数据 = ${
                Gson().toJson(data)
            }"
        )


        val status = data.status.toWaterDetectorStatus()

        Logger.e(
            "WoWaterDetector", "device name = ${device.deviceName}" + ",首页Mqtt - 解析数据 = $status"
        )
        // A new wrapper is created for each report. Each property is set only when its field is
        // non-null, so absent fields are not touched here.
        val waterDetectorDevice = WoWaterDetectorDevice(device)
        status.battery?.also {
            // Battery uses "820" and online uses "66"; the other fields use 5600 to 5607 in the
            // order they appear.
            waterDetectorDevice.setPropertyValue("820", it)
        }
        status.alertMode?.also {
            waterDetectorDevice.setPropertyValue("5600", it)
        }
        status.status?.also {
            waterDetectorDevice.setPropertyValue("5601", it)
        }
        status.isTest?.also {
            waterDetectorDevice.setPropertyValue("5602", it)
        }
        status.alarmVolume?.also {
            waterDetectorDevice.setPropertyValue("5603", it)
        }
        status.wifiConnectionFailed?.also {
            waterDetectorDevice.setPropertyValue("5604", it)
        }
        status.changeTime?.also {
            waterDetectorDevice.setPropertyValue("5605", it)
        }
        status.alarmtDuration?.also {
            waterDetectorDevice.setPropertyValue("5606", it)
        }
        status.alarmInterval?.also {
            waterDetectorDevice.setPropertyValue("5607", it)
        }
        status.online?.also {
            waterDetectorDevice.setPropertyValue("66", it)
        }
    }
}
