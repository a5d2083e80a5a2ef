/*
 * Acts on a boolean result. True runs the supplied listener. False sends the completed command and
 * leaves calibration.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity

internal class ReadDistanceCallback(val listener: () -> Unit, val activity: CurtainAutoCalibrationActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            listener.invoke()
        } else {
            activity.mViewModel.sendCompletedCmd()
            // The app returns to CurtainSettingsActivity if it is in the stack, or otherwise
            // navigates to the main index route.
            if (!ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
                ARouterUtil.navigation("/app/mainIndex")
            } else {
                ActivityUtils.finishToActivity(CurtainSettingsActivity::class.java, false)
            }
        }
    }
}
