/*
 * Gets one WoButtonDevice per physical device by caching it in the device's run data under
 * WO_DEVICE_PROXY.
 */
@file:JvmName("WoButtonDeviceKt")

package com.valvodor.device.impl.hand.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil

fun IDevice.toWoButtonDevice(): WoButtonDevice {
    val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId());
    val anyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    // reuse the cached proxy if one was already created
    if (anyValue is WoButtonDevice) {
        return anyValue
    }
    // Built by reflection through the PhysicalDevice constructor, then stored so later calls reuse
    // this instance.
    val woButtonDevice = WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woButtonDevice)
    return woButtonDevice;
}
