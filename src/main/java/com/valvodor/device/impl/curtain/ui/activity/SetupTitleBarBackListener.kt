/*
 * Sends title-bar back clicks to the activity's back handling.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.view.View

class SetupTitleBarBackListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
