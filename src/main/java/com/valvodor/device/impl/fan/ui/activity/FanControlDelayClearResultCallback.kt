/*
 * Refreshes the activity's views through initViewDatas only when the step succeeded; a failure
 * changes nothing.
 */
package com.valvodor.device.impl.fan.ui.activity

internal class FanControlDelayClearResultCallback(private val activity: FanControlActivity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            activity.initViewDatas()
        }
    }
}
