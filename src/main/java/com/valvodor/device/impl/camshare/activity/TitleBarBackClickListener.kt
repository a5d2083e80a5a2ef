/*
 * Click listener that sends a title bar back tap to the given activity's onBackPressed.
 */
package com.valvodor.device.impl.camshare.activity

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
