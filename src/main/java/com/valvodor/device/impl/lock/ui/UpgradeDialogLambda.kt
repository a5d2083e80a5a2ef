/*
 * Disables notify on the lock connector, when present, then navigates to the given path, passing
 * the device's unique id as deviceMac and the showBattery flag.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.common.util.ARouterUtil
import kotlinx.coroutines.CoroutineScope

internal class UpgradeDialogLambda(
    private val activity: LockControlActivity,
    private val path: String,
    private val showBattery: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.lockConnector?.setNotify(false, this.activity.isLockGroup)
        ARouterUtil.navigation(this.activity, this.path, "deviceMac", this.activity.device!!.uniqueId(), "showBattery", this.showBattery)
    }
}
