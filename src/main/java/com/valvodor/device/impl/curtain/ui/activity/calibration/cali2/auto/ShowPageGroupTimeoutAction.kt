/*
 * When a group step times out, moves to manual calibration with the stored directions and false,
 * like the failure case.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

class ShowPageGroupTimeoutAction(private val activity: CurtainAutoCalibrationActivity, private val directions: java.util.ArrayList<Int>) : Function0<Unit> {
    override fun invoke() {
        activity.toPageManualCalibrate(directions, false)
    }
}
