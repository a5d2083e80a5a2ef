/*
 * Callback interface receiving the id of a newly added sub-device.
 */
package com.valvodor.devicemodel.core.callback

/**
 * @Description 新增子设备通知
 */
interface WoDeviceAddedListener {
    fun onDeviceAdded(deviceId: String)
}
