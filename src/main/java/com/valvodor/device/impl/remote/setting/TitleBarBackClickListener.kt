/*
 * Click listener that handles a tap as a system back press on the given activity.
 */
package com.valvodor.device.impl.remote.setting

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
