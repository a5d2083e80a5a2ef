/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.view.View

class CurtainManualCaliNoOpClickListener : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        // no-op
    }
}
