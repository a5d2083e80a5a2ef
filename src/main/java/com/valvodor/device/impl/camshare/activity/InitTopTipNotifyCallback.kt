/*
 * A function object taking a DeviceNotifyDialog that opens the notify page through
 * NotifyDeviceUtil; the activity's notifyDevice and device must be non-null, or !! throws.
 */
package com.valvodor.device.impl.camshare.activity

import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.util.NotifyDeviceUtil

internal class InitTopTipNotifyCallback(private val activity: OscDetectionActivity) : (DeviceNotifyDialog) -> Unit {
    override fun invoke(it: DeviceNotifyDialog) {
        NotifyDeviceUtil.gotoNotifyPage(activity, activity.notifyDevice!!, activity.device!!)
    }
}
