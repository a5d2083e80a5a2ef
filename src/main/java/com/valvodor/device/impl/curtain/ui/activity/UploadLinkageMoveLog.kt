/*
 * Uploads a log entry for a linked curtain's movement through DeviceLogManager. It sends the
 * device's simplified MAC, name and type, the two strings from the uploadParameter pair, and the
 * parent MAC exactly as held in its ref, with no simplification here.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * 上传联动设备动作指令
 * @param activity CurtainControlActivity
 * @param uploadParameter Ref.ObjectRef<Pair<String, String>>
 * @param parentMac Ref.ObjectRef<String>
 */
internal suspend fun uploadLinkageMoveLog(activity: CurtainControlActivity, uploadParameter: Ref.ObjectRef<Pair<String, String>>, parentMac: Ref.ObjectRef<String>) {
    DeviceLogManager.uploadDeviceLog(
        DeviceController.simplifyMac(activity.device!!.uniqueId()),
        activity.device!!.devName,
        activity.device!!.devType,
        uploadParameter.element.first,
        uploadParameter.element.second,
        parentMac.element
    )
}
