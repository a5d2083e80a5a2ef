/*
 * Closes the screen on a click by passing it to the activity's back handling.
 */
package com.valvodor.device.impl.kvs.ui

import android.app.Activity
import android.view.View

class KvsSdPlayBackBackClickListener(private val activity: Activity): View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
