/*
 * Asks the shared BLE manager to disconnect a device by its uniqueId.
 */
package com.valvodor.device.protocol

import com.valvodor.common.ble.IBleManager
import com.valvodor.device.abs.type.PhysicalDevice

suspend fun disconnectDevice(device: PhysicalDevice) {
    val bleManager = IBleManager.getInstance()
    bleManager.disconnect(device.uniqueId())
}
