/*
 * Click listener for title bar views whose onClick has no effect.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View

class TitleBarNoopClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
