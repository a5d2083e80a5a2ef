/*
 * Click listener that passes every click on its view to the activity's onBackPressed.
 */
package com.valvodor.device.impl.camshare.activity

import android.app.Activity
import android.view.View

class CamPlayBackBackClickListener(
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
