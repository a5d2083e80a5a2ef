/*
 * Builds JSON objects that describe the wrapped curtain device. deviceRNExtra reads live flags
 * from the device: group membership, setting change, geomagnetic alarm run data and linkage meta.
 * For a grouped device it also adds the first linked device's name and MAC. defaultParamToHome
 * returns only the group flag, with the error and alarm flags fixed at false.
 */
package com.valvodor.device.impl.Curtain3

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getLinkDevice
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.devicemodel.revivificationMac
import org.json.JSONObject

class WoCurtain3Device(device: PhysicalDevice) : WoCurtainDevice(device), IReactDevice {
    override fun deviceRNExtra(): JSONObject {
        val extra = JSONObject()
        // 是否是组合设备
        extra.put("isGroup", device.isGroup())
        // 是否异常设备
        extra.put("statusError", isSettingChanged(device))
        // 是否告警设备
        extra.put("geomagAlarm", device.getRunBoolValue(RunDataType.WO_CURTAIN3_GEOMAG_ALARM, false))
        // 是否联动设备
        extra.put("isLinkage", device.getMeta("isLinkage", false))
        // 装载组合设备的额外信息
        var groupDevice: JSONObject? = null
        // The sub-device block appears only when this check passes and the device reports at least
        // one linked device.
        if (isGroup()) {
            val group = device.getLinkDevice()
            // Only the first linked device is reported. A null or empty link list leaves
            // groupDevice null, so no subDevice key is written.
            group?.firstOrNull()?.let {
                groupDevice = JSONObject()
                groupDevice?.put("deviceName", it.devName)
                groupDevice?.put("deviceMac", it.uniqueId().revivificationMac())
            }
        }
        if (groupDevice != null) {
            extra.put("subDevice", groupDevice)
        }
        return extra
    }

    /**
     * Gives fallback extras without isLinkage or subDevice. Only isGroup reflects the real device.
     */
    fun defaultParamToHome(): JSONObject {
        val defaultJsonObject = JSONObject()
        // 是否是组合设备
        defaultJsonObject.put("isGroup", device.isGroup())
        // 是否异常设备
        defaultJsonObject.put("statusError", false)
        // 是否告警设备
        defaultJsonObject.put("geomagAlarm", false)
        return defaultJsonObject
    }
}
