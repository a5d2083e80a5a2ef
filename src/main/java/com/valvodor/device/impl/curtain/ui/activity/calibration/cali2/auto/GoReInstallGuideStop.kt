/*
 * Stops a running calibration and leaves the page. It marks the activity as canceling, waits for
 * the view model's work job to end, sends stop and calibration-end commands over BLE, and then
 * chooses where to go.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import kotlinx.coroutines.cancelAndJoin

// superOnBackPressed runs the activity's inherited back handling, not its own override
internal suspend fun goReInstallGuideStop(activity: CurtainAutoCalibrationActivity, superOnBackPressed: () -> Unit) {
    activity.canceling = true
    // cancelAndJoin suspends until the job has fully finished, so the commands below are not sent
    // while that work is still running.
    activity.mViewModel.workJob?.cancelAndJoin()
    // Stop is sent before calibration end, and both are sent synchronously. If device is null, the
    // !! throws.
    DeviceController.sendBleCmdSync(activity.device!!, CmdGenerator.curtainStop(3))
    DeviceController.sendBleCmdSync(activity.device!!, CmdGenerator.calibrationEnd())
    // If neither the install guide nor the track list is open, default back handling runs.
    // Otherwise mIsPreGroup decides which of the two routes opens, with the device's uniqueId and
    // curtainGroup set to true.
    if (!ActivityManager.isOpenActivity("/device/deviceCurtainInstallGuide") && !ActivityManager.isOpenActivity("/device/deviceCurtainTrackList")) {
        superOnBackPressed()
    } else if (activity.mIsPreGroup) {
        ARouterUtil.navigation(activity, "/device/deviceCurtainInstallGuide", arrayOf("deviceMac", activity.device!!.uniqueId(), "curtainGroup", true))
    } else {
        ARouterUtil.navigation(activity, "/device/deviceCurtainTrackList", arrayOf("deviceMac", activity.device!!.uniqueId(), "curtainGroup", true))
    }
}
