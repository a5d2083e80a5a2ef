/*
 * Runs when the moving-completed page is shown. It observes the completion command from the
 * activity's view model, with the activity as lifecycle owner. On error it calls the activity's
 * error handler. On success it navigates to the success route for this device and tracks an auto
 * completion event.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import cn.valvodor.milebex.R

import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.curtain.util.CurtainEventTracker

class ShowPageMovingCompletedAction(private val activity: CurtainAutoCalibrationActivity) :
    Function0<Unit> {

    override fun invoke() {
        // Only ERROR and SUCCESS results act; any other status the result emits passes without
        // effect.
        activity.mViewModel.sendCompletedCmd().observe(activity){
            if(it.status == Status.ERROR){
                activity.onActionError()
            }

            if(it.status == Status.SUCCESS){
                // Route parameters are passed as alternating key/value entries
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceCurtainCaliSuccess",
                    "deviceMac", activity.device!!.uniqueId(),
                    "addSuccessTitle", activity.getString(R.string.device_auto_calibrate)
                )

                CurtainEventTracker.trackCalibrate("curtain_calibrate_complete", "auto")
            }
        }
    }
}
