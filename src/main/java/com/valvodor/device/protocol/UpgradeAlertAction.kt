/*
 * Implements CloudAlertAction by navigating from the given activity to the given path, passing the
 * device's uniqueId under deviceMac and the showBattery flag under showBattery.
 */
package com.valvodor.device.protocol

import android.app.Activity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice

class UpgradeAlertAction(private val activity: Activity, private val path: String, private val device: IDevice, private val showBattery: Boolean) :
    CloudAlertAction {

    override fun invoke() {
        ARouterUtil.navigation(
            activity,
            path,
            "deviceMac", device.uniqueId(),
            "showBattery", showBattery
        )
    }

}
