/*
 * Runs when the default completed page is shown. It requests the completion command from the
 * activity's view model and watches the result with the activity as lifecycle owner. An error goes
 * to the activity's error handler. A success opens the calibration success route for this device
 * and records an auto completion event.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import cn.valvodor.milebex.R

import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.curtain.util.CurtainEventTracker

class ShowPageDefaultCompletedAction(private val activity: CurtainAutoCalibrationActivity) :
    Function0<Unit> {

    override fun invoke() {
        // Every status the result emits passes through these checks, and statuses other than ERROR
        // and SUCCESS are ignored.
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
