/*
 * Dismisses the hosting activity's loading indicator whenever the device reports a data-point
 * update, ignoring its content.
 */
package com.valvodor.device.impl.camshare.fragment

import com.valvodor.device.impl.camshare.callback.DpCallback

class ClickVoiceDpCallback (private val fragment: ControlFragment) : DpCallback {
    override fun onDpUpdate(devId: String, dpStr: String) {
        fragment.curActivity?.loading?.dismiss()
    }
}
