/*
 * Click listener that forwards a view click to the given activity's onBackPressed.
 */
package com.valvodor.device.impl.lock.ui.group

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(private val activity: Activity): View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
