/*
 * Writes one speed string to both the tvKbsShow text view and the vCameraVpView.
 */
package com.valvodor.device.impl.camshare.activity

internal class KbsShowAction(
    private val activity: CamCommonShowActivity,
    private val kbsStr: String
) {
    operator fun invoke() {
        activity.binding?.tvKbsShow?.text = kbsStr
        activity.binding?.vCameraVpView?.setKbsShow(kbsStr)
    }
}
