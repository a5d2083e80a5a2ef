package com.valvodor.device.impl.camshare.jzvideo

import android.content.Context
import android.util.AttributeSet

import cn.valvodor.milebex.R

/**
 * Full-screen playback ends through onStateAutoComplete; other screen modes keep the parent's
 * completion handling.
 */
class CusJzvdStd : JzvdStd {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onCompletion() {
        // In full screen the player finishes by itself instead of leaving full screen
        if (screen == 1) {
            onStateAutoComplete()
        } else {
            super.onCompletion()
        }
    }

    /**
     * Gives the parent this app's own player layout instead of its default.
     */
    override fun getLayoutId(): Int {
        return R.layout.jz_layout_cus
    }
}
