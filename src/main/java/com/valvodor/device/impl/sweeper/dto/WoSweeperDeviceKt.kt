/*
 * Turns any IDevice into its sweeper wrapper by looking up the physical device through uniqueId
 * and caching the wrapper on it.
 */
@file:JvmName("WoSweeperDeviceKt")

package com.valvodor.device.impl.sweeper.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil

/**
 * 强制创建扫拖设备对象Kt
 */
fun IDevice.toWoSweeperDevice(): WoSweeperDevice {
    val physicalDevice =DeviceUtil.getPhysicalDevice(uniqueId())
    val value = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    // A cached value of any other type is replaced by the new wrapper below.
    if (value is WoSweeperDevice) return value
    val device = WoSweeperDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY,device)
    return device
}
