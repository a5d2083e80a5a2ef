/*
 * Click listener for title-bar views where a click should do nothing.
 */
package com.valvodor.device.impl.common.setting

import android.view.View

class TitleBarNoopClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Intentionally does nothing.
    }

}
