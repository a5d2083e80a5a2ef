/*
 * Makes a title-bar click act like pressing Back in the given activity.
 */
package com.valvodor.device.impl.common.setting

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }

}
