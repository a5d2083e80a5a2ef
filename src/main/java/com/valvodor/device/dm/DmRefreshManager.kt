/*
 * Maps device type codes to factories that wrap a device in its IProRefresh implementation. The
 * map is filled once, in the object's init block. getIProRefresh looks up the device's devType and
 * calls the matching factory, or falls back to EmptyIProRefresh for any unregistered type.
 */
package com.valvodor.device.dm

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.sweeper.dto.WoSweeperDevice
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice

object DmRefreshManager {
    private val prosMap: MutableMap<String, (device: IDevice) -> IProRefresh> = hashMapOf()

    init {
        // Each factory casts to PhysicalDevice, so a registered code on a non-physical device
        // throws ClassCastException.
        prosMap[DeviceType.WoHumi2.code] = { device -> WoHumi2Device(device as PhysicalDevice) }
        prosMap[DeviceType.WoLockPro.code] = { device -> WoLockProDevice(device as PhysicalDevice) }
        prosMap[DeviceType.WoSweeperOrigin.code] = { device -> WoSweeperDevice(device as PhysicalDevice) }
        prosMap[DeviceType.WoWaterDetector.code] = { device -> WoWaterDetectorDevice(device as PhysicalDevice) }
    }

    fun getIProRefresh(iDevice: IDevice): IProRefresh {
        return prosMap[iDevice.devType]?.let { it(iDevice) } ?: EmptyIProRefresh(iDevice)
    }
}
