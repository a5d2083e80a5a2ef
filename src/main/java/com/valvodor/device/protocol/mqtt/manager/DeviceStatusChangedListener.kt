package com.valvodor.device.protocol.mqtt.manager

import com.valvodor.connector.abs.IDevice

/**
 * Told of the devices whose status an MQTT report changed.
 */
interface DeviceStatusChangedListener {
    fun onDeviceStatusChanged(deviceList: List<IDevice>)
}
