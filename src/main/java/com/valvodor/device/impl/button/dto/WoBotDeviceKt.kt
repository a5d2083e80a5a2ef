/*
 * Finds the physical device by uniqueId and returns the WoBotDevice cached in its WO_DEVICE_PROXY
 * run data. If none is cached, it creates one and stores it, so later calls reuse the same
 * wrapper.
 */
@file:JvmName("WoBotDeviceKt")

package com.valvodor.device.impl.button.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.protocol.DeviceUtil

fun IDevice.toWoBotDevice(): WoBotDevice {
    val megaDevice = DeviceUtil.getPhysicalDevice(uniqueId())
    // If the stored value is missing or is not a WoBotDevice, the safe cast yields null and a
    // fresh wrapper overwrites it.
    return megaDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoBotDevice ?: run {
        WoBotDevice(megaDevice).also {
            megaDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
        }
    }
}
