/*
 * Click listener that hands every click, whatever view was clicked, to the given activity's
 * back-press handling.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.app.Activity
import android.view.View

class CurtainManualCaliBackClickListener(
    private val activity: Activity
) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
