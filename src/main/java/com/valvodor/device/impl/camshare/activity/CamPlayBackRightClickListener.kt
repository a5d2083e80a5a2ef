/*
 * Click listener whose handler does nothing when its view is clicked.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View

class CamPlayBackRightClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
