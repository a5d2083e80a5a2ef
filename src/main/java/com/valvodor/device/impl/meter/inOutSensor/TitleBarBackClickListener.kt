package com.valvodor.device.impl.meter.inOutSensor

import android.app.Activity
import android.view.View

/**
 * Forwards any click to the activity's onBackPressed, as if back were pressed.
 */
class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
