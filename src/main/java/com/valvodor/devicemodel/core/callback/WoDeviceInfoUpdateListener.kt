/*
 * Callback that is told, by device id, when a device's info has changed.
 */
package com.valvodor.devicemodel.core.callback

/**
 * @Description 设备信息更新通知
 */
interface WoDeviceInfoUpdateListener {
    fun onInfoUpdate(deviceId: String)
}
