/*
 * Callback receiving a device id together with its updated property list.
 */
package com.valvodor.devicemodel.core.callback

import com.valvodor.devicemodel.core.bean.DeviceProperty

/**
 * @Description 设备属性更新通知
 */
interface WoDevicePropertyUpdateListener {
    fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>)
}
