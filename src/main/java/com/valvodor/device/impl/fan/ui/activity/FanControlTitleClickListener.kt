package com.valvodor.device.impl.fan.ui.activity

import android.view.View

class FanControlTitleClickListener : View.OnClickListener{
    /**
     * Clicks on the attached view always do nothing; p0 may be null.
     */
    override fun onClick(p0: View?) {
        // The right title text has no action.
    }
}
