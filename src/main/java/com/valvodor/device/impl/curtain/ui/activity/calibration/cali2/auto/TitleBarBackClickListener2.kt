package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import android.app.Activity
import android.view.View

/**
 * Sends title-bar back taps through onBackPressed, so they get the same handling as the system
 * back.
 */
class TitleBarBackClickListener2(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
