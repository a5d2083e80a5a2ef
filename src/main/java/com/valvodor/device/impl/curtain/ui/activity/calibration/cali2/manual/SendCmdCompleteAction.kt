/*
 * Adapts the activity's sendCmdComplete into a no-argument function that can be passed around.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

internal class SendCmdCompleteAction(
    private val activity: CurtainManualCaliActivity
) : () -> Unit {

    override fun invoke() {
        activity.sendCmdComplete()
    }
}
