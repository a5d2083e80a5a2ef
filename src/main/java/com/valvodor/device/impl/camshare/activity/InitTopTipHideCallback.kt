/*
 * A function object taking a DeviceNotifyDialog; invoking it ignores the dialog, hides
 * topTipViewCam and sets the activity's isClosed flag to true.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog

internal class InitTopTipHideCallback(private val activity: OscDetectionActivity) : (DeviceNotifyDialog) -> Unit {
    override fun invoke(it: DeviceNotifyDialog) {
        activity.binding.topTipViewCam.visibility = View.GONE
        activity.isClosed = true
    }
}
