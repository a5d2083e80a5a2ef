/*
 * Click listener that forwards a toolbar tap to the given activity's onBackPressed.
 */
package com.valvodor.device.scene.ui.activity

import android.app.Activity
import android.view.View

class SceneEditToolBarBackListener(private val activity:Activity) : View.OnClickListener {
    override fun onClick(v:View) {
        activity.onBackPressed()
    }
}
