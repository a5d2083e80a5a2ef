/*
 * A click listener that sends title-bar back clicks to the activity's onBackPressed.
 */
package com.valvodor.device.impl.ceilinglight.ui

import android.app.Activity
import android.view.View

internal class CeilingLightControlTitleBarBackClick(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
