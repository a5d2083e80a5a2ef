/*
 * Sends title bar back clicks to the activity's onBackPressed, so any override it has applies.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
