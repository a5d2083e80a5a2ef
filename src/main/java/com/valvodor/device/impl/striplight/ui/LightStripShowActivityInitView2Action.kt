/*
 * Writes the activity device's MAC, from DeviceController.revivificationMac(uniqueId()), into
 * Postcard extras under "deviceMac"; requires activity.device to be non-null.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.Postcard
import com.valvodor.device.control.DeviceController

class LightStripShowActivityInitView2Action(private val activity: LightStripShowActivity) :
    (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.extras.putString("deviceMac", DeviceController.revivificationMac(activity.device!!.uniqueId()))
    }
}
