/*
 * Renames a device, or stores the name under the groupName meta key when isGroup is set. It then
 * saves the device, sets its alias to null, signals listeners and resolves the promise with true.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore

suspend fun updatePhysicalDeviceNameTask(
    isGroup: Boolean,
    device: PhysicalDevice,
    name: String,
    promise: Promise
) {
    if (!isGroup) {
        device.deviceName = name
    } else {
        device.setMeta("groupName", name)
    }
    DeviceRepo.saveDeviceToDb(device)
    BotDataStore.saveAlias(device.uniqueId(), null)
    LiveDataBus.get().with("updateDeviceBasicInfo").setValue(true)
    promise.resolve(true)
}
