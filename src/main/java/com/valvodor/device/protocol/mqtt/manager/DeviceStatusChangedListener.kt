package com.valvodor.device.protocol.mqtt.manager

import com.valvodor.connector.abs.IDevice

/**
 * Both the list and its entries may be null, so implementations must check for null.
 */
interface DeviceStatusChangedListener {
    fun onDeviceStatusChanged(deviceList: List<IDevice?>?)
}
