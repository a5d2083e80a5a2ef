/*
 * A title bar listener that passes each click on to the activity's back-press handling.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import android.app.Activity
import android.view.View

private class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
