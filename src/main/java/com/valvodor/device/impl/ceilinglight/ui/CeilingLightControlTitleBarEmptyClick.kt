package com.valvodor.device.impl.ceilinglight.ui

import android.view.View

/**
 * A no-op listener keeps the button clickable without doing anything.
 */
internal class CeilingLightControlTitleBarEmptyClick : View.OnClickListener {
    override fun onClick(v: View?) {
        // The right title-bar button has no action here.
    }
}
