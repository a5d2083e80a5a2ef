/*
 * Returns the thermostat wrapper cached in the physical device's proxy slot, creating and storing
 * one on first use so later calls reuse it.
 */
package com.valvodor.device.impl.thermostat.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.protocol.DeviceUtil

fun IDevice.toWoThermostatDevice(): WoThermostatDevice {
    val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId())
    var wrapper = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    // A slot holding any other type is replaced as well.
    if (wrapper !is WoThermostatDevice) {
        wrapper = WoThermostatDevice(physicalDevice).also { physicalDevice.setRunAnyValue(
            RunDataType.WO_DEVICE_PROXY, it) }
    }
    return wrapper
}
