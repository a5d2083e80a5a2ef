/*
 * Builds a DeviceInfoBean from the JSON that the device service stores for a device. The unique ID
 * is reduced with simpMac to look up that JSON string, and the string's keys are then copied onto
 * bean fields.
 */
@file:JvmName("DeviceInfoBeanKt")

package com.valvodor.devicemodel.core.bean

import com.valvodor.connector.service.IDeviceService
import com.valvodor.devicemodel.WoDeviceServiceCenter
import org.json.JSONObject

fun getDeviceInfoBeanByUniqueId(uniqueId: String): DeviceInfoBean? {
    val simpMac = WoDeviceServiceCenter.simpMac(uniqueId)
    // If there is no service instance or the JSON string is null, the function returns null.
    val deviceJSON = IDeviceService.getInstance()?.getDeviceJSON(simpMac)
    return deviceJSON?.let {
        // Malformed JSON makes this constructor throw a JSONException instead of returning null.
        JSONObject(deviceJSON).run {
            // These values are read but not used; the bean keeps its defaults for them
            optBoolean("")
            optBoolean("")
            optJSONArray("")
            optString("updateTime")
            optString("")
            // deviceId and mac both get the unmodified uniqueId, not the simpMac key. A missing
            // battery key defaults to 100, and other missing keys get org.json's zero, false or
            // empty value.
            DeviceInfoBean(
                deviceId = uniqueId,
                deviceType = optString("deviceType"),
                deviceName = optString("deviceName"),
                iconUrl = optString("icon"),
                hardwareVersion = optInt("hardwareVersion"),
                bleVersion = optInt("bleVersion"),
                wifiVersion = optInt("wifiVersion"),
                mac = uniqueId,
                batteryLevel = optInt("WO_BATTERY_LEVEL", 100),
                deviceLinks = emptyList(),
                cloudServiceAble = optBoolean("cloudServiceAble"),
                parentDeviceId = optString("parentMac"),
                subTopic = optString("subTopic"),
                pubTopic = optString("pubTopic"),
                userId = optString("uId"),
                homeId = optString("groupID")
            )
        }
    }
}
