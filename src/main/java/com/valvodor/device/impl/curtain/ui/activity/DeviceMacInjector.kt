/*
 * Puts only the device id, under deviceMac, into a Postcard's extras; device must be non-null.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.alibaba.android.arouter.facade.Postcard

class DeviceMacInjector(private val activity: CurtainControlActivity) :
    (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.extras.putCharSequence("deviceMac", activity.device!!.uniqueId())
    }
}
