/*
 * Callback that DeviceDataBus runs on the UI thread with the device ID and changed data type.
 */
package com.valvodor.device.protocol.event

import com.valvodor.connector.abs.RunDataType

interface DeviceObserver {
    fun onDeviceDataChanged(deviceId: String, dataType: RunDataType)
}
