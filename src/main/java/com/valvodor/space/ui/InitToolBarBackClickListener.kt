/*
 * Routes any click it receives to the given activity's back-press handling.
 */
package com.valvodor.space.ui

import android.app.Activity
import android.view.View

class InitToolBarBackClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
