/*
 * After a step, refreshes the views; on failure it first restores mDelayTimeStamp from the saved
 * fanDelayTimeStamp, so the old delay shows.
 */
package com.valvodor.device.impl.fan.ui.activity

internal class FanControlDelayCloseResultCallback(private val activity: FanControlActivity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            activity.initViewDatas()
        } else {
            activity.woFanDevice.mDelayTimeStamp = activity.fanDelayTimeStamp
            activity.initViewDatas()
        }
    }
}
