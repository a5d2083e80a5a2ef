/*
 * Sends a click on the attached view to the given activity's back handling.
 */
package com.valvodor.device.impl.motionsensor.ui

import android.app.Activity
import android.view.View

class BackClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
