/*
 * Click listener that sends every click to the held activity's onBackPressed, ignoring the view.
 */
package com.valvodor.device.impl.lock.ui

import android.app.Activity
import android.view.View

/**
 * 返回.
 */
class LockEmergencyTitleBarBackListener(private val activity: Activity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
