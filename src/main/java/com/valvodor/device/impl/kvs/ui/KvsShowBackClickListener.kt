/*
 * Hands a click to the activity's back handling so the screen reacts as if back were pressed.
 */
package com.valvodor.device.impl.kvs.ui

import android.app.Activity
import android.view.View

/**
 * description:返回
 */

class KvsShowBackClickListener(private val activity: Activity): View.OnClickListener {
    override fun onClick(view: View) {
        //返回
        activity.onBackPressed()
    }
}
