/*
 * Handles a view click by passing it to the activity's back-press handling, as if back were
 * pressed.
 */
package com.valvodor.device.impl.remote.setting

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }

}
