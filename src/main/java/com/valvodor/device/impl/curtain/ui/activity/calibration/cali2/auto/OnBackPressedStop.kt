/*
 * Handles back during automatic calibration. It cancels and awaits the view model's job, then
 * sends stop and calibration-end commands over BLE.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.protocol.CmdGenerator
import kotlinx.coroutines.cancelAndJoin

internal suspend fun OnBackPressedStop(activity: CurtainAutoCalibrationActivity) {
    activity.canceling = true
    activity.mViewModel.workJob?.cancelAndJoin()
    DeviceController.sendBleCmdSync(activity.device!!, CmdGenerator.curtainStop(3))
    DeviceController.sendBleCmdSync(activity.device!!, CmdGenerator.calibrationEnd())
    // If CurtainControlActivity is in the stack, the app finishes back to it. Otherwise it
    // navigates to the main index route.
    if (ActivityUtils.isActivityExistsInStack(CurtainControlActivity::class.java)) {
        AppUtil.finishToActivity(CurtainControlActivity::class.java.name, false)
    } else {
        ARouterUtil.navigation("/app/mainIndex")
    }
}
