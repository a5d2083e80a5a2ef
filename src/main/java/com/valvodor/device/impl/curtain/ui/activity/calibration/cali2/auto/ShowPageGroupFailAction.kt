/*
 * When a group step fails, sends the user to manual calibration with the stored directions and
 * false.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

class ShowPageGroupFailAction(private val activity: CurtainAutoCalibrationActivity, private val directions: java.util.ArrayList<Int>) : Function0<Unit> {
    override fun invoke() {
        activity.toPageManualCalibrate(directions, false)
    }

}
