/*
 * Copies optional fields from a React Native map onto a device, saves it and sets the
 * updateDeviceBasicInfo bus key. Only a PhysicalDevice takes the fields; any other device is saved
 * unchanged.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.DeviceRepo

suspend fun updateDeviceInfoTask(device: IDevice, params: ReadableMap) {
    if (device is PhysicalDevice) {
        if (params.hasKey("cloudServiceAble")) {
            val isCloudServiceAble = params.getBoolean("cloudServiceAble")
            device.cloudServiceAble = isCloudServiceAble
            // Enabling cloud service sets three platform names, and disabling it empties the list.
            device.platforms = if (isCloudServiceAble) {
                arrayListOf("IFTTT", "GoogleHome", "Alexa")
            } else {
                arrayListOf()
            }
        }
        // A missing or empty string keeps the current value, so these fields cannot be cleared
        // through this map.
        if (!params.getString("parentMac").isNullOrEmpty()) {
            device.parentMac = params.getString("parentMac")!!
        }
        if (!params.getString("pubTopic").isNullOrEmpty()) {
            device.pubTopic = params.getString("pubTopic")!!
        }
        if (!params.getString("subTopic").isNullOrEmpty()) {
            device.subTopic = params.getString("subTopic")!!
        }
        if (params.hasKey("iotConnect")) {
            device.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, params.getBoolean("iotConnect"))
        }
    }
    DeviceRepo.saveDeviceToDb(device)
    LiveDataBus.get().with("updateDeviceBasicInfo").setValue(true)
}
