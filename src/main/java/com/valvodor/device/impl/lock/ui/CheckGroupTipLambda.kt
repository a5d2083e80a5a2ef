/*
 * Disables notify on the lock connector, if there is one, opens the group pair tip page, then
 * clears the activity's clicked flag.
 */
package com.valvodor.device.impl.lock.ui

import kotlinx.coroutines.CoroutineScope

internal class CheckGroupTipLambda(private val activity: LockControlActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.lockConnector?.setNotify(false, this.activity.isLockGroup)
        this.activity.toOperatePage("/device/deviceLockGroupPairTip")
        this.activity.clicked = false
    }
}
