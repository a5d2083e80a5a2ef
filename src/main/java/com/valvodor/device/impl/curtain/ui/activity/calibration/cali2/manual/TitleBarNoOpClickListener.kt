/*
 * Click listener that ignores every click it receives.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.view.View

class TitleBarNoOpClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        // do nothing
    }
}
