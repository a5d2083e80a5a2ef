package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import android.view.View

/**
 * Click listener that ignores every tap, leaving the button without effect.
 */
class TitleBarNoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
