/*
 * Fills an ARouter Postcard's extras with the device's uniqueId as deviceMac and woFanDevice as
 * the fanTimer parcelable.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.Postcard

internal class FanTimerPostcardInitializer(private val activity: FanControlActivity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.extras.putCharSequence("deviceMac", activity.device?.uniqueId())
        it.extras.putParcelable("fanTimer", activity.woFanDevice)
    }
}
