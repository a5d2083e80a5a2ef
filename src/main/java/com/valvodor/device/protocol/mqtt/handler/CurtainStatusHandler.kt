/*
 * Copies a curtain's MQTT status into run values, skipping fields the payload leaves out; battery
 * goes through setBattery.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toCurtainStatus

class CurtainStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val status = data.status.toCurtainStatus()

        // Curtain position
        status.position?.let { device.setRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, it) }

        // Calibrated
        status.isCalibrate?.let { device.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, it) }

        // Battery level
        status.battery?.let { device.setBattery(it) }

        // Is master
        status.isMaster?.let { device.setRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER, it) }

        // In group
        status.deviceChain?.let { device.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, it > 1) }
    }
}
