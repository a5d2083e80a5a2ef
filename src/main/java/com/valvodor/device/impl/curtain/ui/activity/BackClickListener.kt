/*
 * Forwards every click to the held activity's onBackPressed, so the view acts as a back button.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
