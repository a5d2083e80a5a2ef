/*
 * Disables notify on the lock connector, when present, before routing the activity to the lock log
 * page.
 */
package com.valvodor.device.impl.lock.ui

import kotlinx.coroutines.CoroutineScope

internal class LockLogClickLambda(private val activity: LockControlActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.lockConnector?.setNotify(false, this.activity.isLockGroup)
        this.activity.toOperatePage("/device/deviceLockLog")
    }
}
