/*
 * Click listener that passes a tap to the given activity's back handling, as if back were pressed.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
