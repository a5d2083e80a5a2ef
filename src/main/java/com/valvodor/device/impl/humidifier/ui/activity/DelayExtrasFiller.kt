/*
 * Fills a router Postcard's extras with the device's unique id under "deviceMac" and the
 * humidifier device as a parcelable under "humidifierDelay".
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.Postcard

internal class DelayExtrasFiller(private val activity: HumidifierControlActivity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        // If the device is null, the key is still written, with a null value.
        it.extras.putCharSequence("deviceMac",activity.device?.uniqueId())
        it.extras.putParcelable("humidifierDelay",activity.woHumidifierDevice)
    }
}
