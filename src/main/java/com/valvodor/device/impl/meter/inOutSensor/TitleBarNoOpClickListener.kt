package com.valvodor.device.impl.meter.inOutSensor

import android.view.View

/**
 * Click listener that ignores every click it receives.
 */
class TitleBarNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
