/*
 * Navigates to the manual calibration route when invoked, forwarding the activity's calibration
 * state as extras.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import com.valvodor.common.util.ARouterUtil

internal class NavigateManualCaliAction(
    private val activity: CurtainManualCaliActivity
) : () -> Unit {

    override fun invoke() {
        // Step is always 1 and the index goes up by one, so index 0 opens the next screen with
        // index 1; a null device throws.
        ARouterUtil.navigation(
            activity,
            "/device/deviceCurtainManualCali",
            "deviceMac", activity.device!!.uniqueId(),
            "curtainCalibrationStep", 1,
            "curtainCalibrationDirection", activity.mCaliDirection,
            "curtainIsSingle", activity.mIsSingleCurtain,
            "curtainCaliIndex", activity.mCurCaliIndex + 1,
            "curtainCalibrationMainLeft", activity.mIsMasterLeft,
            "isCurtainPreGroup", activity.mIsPreGroup,
        )
    }
}
