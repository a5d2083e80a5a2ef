/*
 * Sends every click it handles to the held activity's back-press handling.
 */
package com.valvodor.space.ui

import android.app.Activity
import android.view.View

class SetupBackClickListener(
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
