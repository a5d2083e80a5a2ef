/*
 * Click listener whose onClick ignores every click, so the view does nothing when tapped.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.view.View

class EmptyClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
