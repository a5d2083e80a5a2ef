/*
 * Callback receiving a list of removed sub-device ids in one call.
 */
package com.valvodor.devicemodel.core.callback

/**
 * @Description 删除子设备通知
 */
interface WoDeviceRemovedListener {
    fun onDeviceRemoved(deviceIdList: List<String>)
}
