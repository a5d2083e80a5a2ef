package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData

internal class LockProStatusHandler : LockStatusHandler() {
    /**
     * Overrides the lock handling with nothing, so reports for this type change no run values.
     */
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        // no status is applied for this lock type
    }
}
