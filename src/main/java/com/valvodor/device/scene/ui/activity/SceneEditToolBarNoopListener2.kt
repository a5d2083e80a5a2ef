package com.valvodor.device.scene.ui.activity

import android.view.View

/**
 * Setting any click listener makes the view clickable, so taps are absorbed with no effect.
 */
class SceneEditToolBarNoopListener2 : View.OnClickListener {
    override fun onClick(v:View) {
        // 点击无操作
    }
}
