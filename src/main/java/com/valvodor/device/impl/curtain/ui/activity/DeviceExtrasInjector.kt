/*
 * Adds the curtain activity's device id and delay info to a routing Postcard's extras.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.alibaba.android.arouter.facade.Postcard

class DeviceExtrasInjector(private val activity: CurtainControlActivity) :
    (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        // device must be set before invoking, or !! throws.
        postcard.extras.putCharSequence("deviceMac", activity.device!!.uniqueId())
        postcard.extras.putSerializable("curtainDelay", activity.delayInfo)
    }
}
