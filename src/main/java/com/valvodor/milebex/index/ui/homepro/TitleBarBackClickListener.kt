/*
 * Click listener that ignores the clicked view and calls onBackPressed on the given activity.
 */
package com.valvodor.milebex.index.ui.homepro

import android.app.Activity
import android.view.View

class TitleBarBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
