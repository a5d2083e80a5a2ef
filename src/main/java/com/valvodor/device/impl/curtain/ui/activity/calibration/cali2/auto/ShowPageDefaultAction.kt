/*
 * The default action, which simply calls the activity's goReInstallGuidePage.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

internal fun showPageDefaultAction(activity: CurtainAutoCalibrationActivity) {
    activity.goReInstallGuidePage()
}
