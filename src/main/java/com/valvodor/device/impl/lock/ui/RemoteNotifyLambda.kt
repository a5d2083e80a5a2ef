/*
 * Only calls setNotify(false) with the activity's group flag; a null connector skips it.
 */
package com.valvodor.device.impl.lock.ui

import kotlinx.coroutines.CoroutineScope

internal class RemoteNotifyLambda(private val activity: LockControlActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.lockConnector?.setNotify(false, this.activity.isLockGroup)
    }
}
