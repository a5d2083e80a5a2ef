/*
 * Uploads a log entry for a curtain action. CurtainUtil.getUploadLogName turns the command held in
 * the ref and the activity's isGroup flag into a pair, and both parts are sent with the device's
 * simplified MAC, name, type and simplified parent MAC.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.curtain.util.CurtainUtil
import kotlin.jvm.internal.Ref

internal suspend fun CurtainControlActivity.uploadDoActionLog(deviceCommand: Ref.ObjectRef<String>) {
    val parentMac = DeviceController.simplifyMac((device as PhysicalDevice).parentMac)
    val uploadLogName = CurtainUtil.getUploadLogName(deviceCommand.element, isGroup)
    DeviceLogManager.uploadDeviceLog(
        DeviceController.simplifyMac(device!!.uniqueId()),
        device!!.devName,
        device!!.devType,
        uploadLogName.first,
        uploadLogName.second,
        parentMac
    )
}
