/*
 * Click listener whose handler ignores every tap.
 */
package com.valvodor.device.impl.remote.setting

import android.view.View

class TitleBarNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // no-op
    }

}
