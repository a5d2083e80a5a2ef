/*
 * Click listener that forwards every click to the held activity's back-press handling.
 */
package com.valvodor.device.impl.fan.ui.activity

import android.app.Activity
import android.view.View

class FanControlBackClickListener (val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
