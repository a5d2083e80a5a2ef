/*
 * Ends manual calibration: sends a stop command and then a calibration-end command over BLE,
 * waiting on each before the next, then leaves the screen.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.protocol.CmdGenerator

internal suspend fun CurtainManualCaliActivity.finishToMain() {
    DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainStop(3))
    DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
    // Unwinds back to an open control screen if one exists; only otherwise routes to the main
    // index.
    if (ActivityUtils.isActivityExistsInStack(CurtainControlActivity::class.java)) {
        AppUtil.finishToActivity(CurtainControlActivity::class.java.name, false)
    } else {
        ARouterUtil.navigation("/app/mainIndex")
    }
}
