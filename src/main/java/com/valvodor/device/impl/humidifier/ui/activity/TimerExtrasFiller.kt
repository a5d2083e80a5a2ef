/*
 * Fills a router Postcard's extras with the device's unique id under "deviceMac" and the
 * humidifier device as a parcelable under "humidifierTimer".
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.Postcard

internal class TimerExtrasFiller(private val activity: HumidifierControlActivity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.extras.putCharSequence("deviceMac",activity.device?.uniqueId())
        it.extras.putParcelable("humidifierTimer",activity.woHumidifierDevice)
    }
}
