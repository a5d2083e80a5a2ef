/*
 * Handles the result of a distance read: success runs the given listener, failure completes the
 * command and leaves calibration.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity

internal class ReadDistanceCallback(
    private val listener: () -> Unit,
    private val activity: CurtainManualCaliActivity,
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            listener()
        } else {
            // Calls the view model's sendCmdComplete before leaving, then unwinds to an open
            // settings screen or else routes to the main index.
            activity.mViewModel.sendCmdComplete()
            if (ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
                AppUtil.finishToActivity(CurtainSettingsActivity::class.java.name, false)
            } else {
                ARouterUtil.navigation("/app/mainIndex")
            }
        }
    }
}
