/*
 * On a successful family switch, opens the detail page of the captured deviceID; a failed switch
 * does nothing.
 */
package com.valvodor.milebex.index.ui

import com.valvodor.device.control.DeviceController

/**
 * 「切换家庭」携带 deviceID 后的「成功则打开设备详情」结果处理。
 */
internal fun MainActivity.switchFamilyResultHandler(deviceID: String): (Boolean) -> Unit = {
    if (it) {
        DeviceController.openDeviceDetail(this, deviceID)
    }
}
