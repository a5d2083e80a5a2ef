package com.valvodor.device.impl.remote.setting

import android.view.View

/**
 * For places that need a click listener but should do nothing on click.
 */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // no action by default
    }

}
