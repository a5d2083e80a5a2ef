/*
 * Sends stop and then calibration-end over BLE, waiting on each, then returns to the install flow
 * or falls back to the inherited back handling.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

// superOnBackPressed is the inherited back handling, not the activity's own override
internal suspend fun CurtainManualCaliActivity.reInstallGuide(superOnBackPressed: () -> Unit) {
    DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainStop(3))
    DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
    // Only reopens an install screen when the install guide route or the track list route is
    // already open.
    if (ActivityManager.isOpenActivity("/device/deviceCurtainInstallGuide") ||
        ActivityManager.isOpenActivity("/device/deviceCurtainTrackList")
    ) {
        // Pre-grouped curtains go to the install guide, others to the track list; both pass
        // curtainGroup as true.
        if (mIsPreGroup) {
            // 跳转到安装指南
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainInstallGuide",
                "deviceMac", device!!.uniqueId(),
                "curtainGroup", true
            )
        } else {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainTrackList",
                "deviceMac", device!!.uniqueId(),
                "curtainGroup", true
            )
        }
    } else  {
        superOnBackPressed()
    }
}
