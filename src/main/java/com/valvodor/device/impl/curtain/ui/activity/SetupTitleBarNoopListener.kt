/*
 * Title-bar click listener that deliberately does nothing.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.view.View

class SetupTitleBarNoopListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
