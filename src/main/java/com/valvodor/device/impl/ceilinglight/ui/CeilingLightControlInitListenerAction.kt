/*
 * Adds the activity's device uniqueId to a Postcard's extras under "deviceMac"; a null device
 * makes device!! throw.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.Postcard

internal class CeilingLightControlInitListenerAction(
    private val activity: CeilingLightControlActivity
) : Function1<Postcard, kotlin.Unit> {
    override fun invoke(it: Postcard) {
        it.extras.putString("deviceMac", activity.device!!.uniqueId())
    }
}
