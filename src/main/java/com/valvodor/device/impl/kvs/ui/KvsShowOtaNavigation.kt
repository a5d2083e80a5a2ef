/*
 * Opens the device OTA route for this activity's device, passing its uniqueId as deviceMac and
 * showBattery as false. It throws if device is null.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.util.ARouterUtil

internal class KvsShowOtaNavigation(
    private val activity: KvsShowActivity
) : () -> Unit {
    override fun invoke() {
        ARouterUtil.navigation(
            activity,
            "/device/deviceKvsOta",
            "deviceMac", activity.device!!.uniqueId(),
            "showBattery", false,
        )
    }
}
