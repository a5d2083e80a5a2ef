package com.valvodor.device.impl.blindtilt.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil

/**
 * Returns the proxy cached on the physical device, so repeated calls for one device share a single
 * instance.
 */
fun IDevice.toWoBlindTiltDevice(): WoBlindTiltDevice {
    return DeviceUtil.getPhysicalDevice(uniqueId()).run {
        val runAnyValue = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // Reuse the cached proxy if present, otherwise create and cache a new one
        try {
            if (WoBlindTiltDevice::class.java.isInstance(runAnyValue)) runAnyValue as WoBlindTiltDevice else null
        } catch (e: Throwable) {
            null
        } ?: let {
            // Built through the PhysicalDevice constructor by reflection; a missing constructor
            // throws here, outside the try.
            val proxy =
                WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(this)
            setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
    }
}
