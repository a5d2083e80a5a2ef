/*
 * Loads every device in the WoButton family from the repository into onlineDevices. It then
 * exposes the first one as buttonDevice, wrapped in a proxy that is cached on the physical device.
 * The pair flow relies on this loading step before it uses buttonDevice.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.repo.DeviceRepo

class WoButtonPairViewModel : WoButtonControlViewModel() {

    var buttonDevice: WoButtonDevice? = null

    val onlineDevices: ArrayList<IDevice> = ArrayList()

    private val onlineIds: ArrayList<String> = ArrayList()


    fun loadRemotes() {
        // If the family is empty, onlineDevices ends up empty but buttonDevice keeps whatever
        // value it held before.
        val all = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoButton)
        // The list is cleared before it is refilled, so repeated loads replace the previous
        // results instead of adding duplicates.
        onlineDevices.clear()
        onlineDevices.addAll(all)
        // Reuse the cached button proxy, or create and cache a new one
        if (onlineDevices.isNotEmpty()) buttonDevice = (onlineDevices[0] as PhysicalDevice).let {
            val proxy = it.getRunAnyValue(
                RunDataType.WO_DEVICE_PROXY
            )
            // A new proxy is stored under WO_DEVICE_PROXY, so later calls get this same instance
            // back.
            if (proxy is WoButtonDevice) proxy
            else WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(it)
                .apply { it.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
        }
    }

}
