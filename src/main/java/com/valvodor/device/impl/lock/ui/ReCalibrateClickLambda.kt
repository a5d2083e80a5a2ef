/*
 * Disables notify on the lock connector, when present, then routes the activity to the
 * recalibration page.
 */
package com.valvodor.device.impl.lock.ui

import kotlinx.coroutines.CoroutineScope

internal class ReCalibrateClickLambda(private val activity: LockControlActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.lockConnector?.setNotify(false, this.activity.isLockGroup)
        this.activity.toOperatePage("/device/deviceLockReCalibrate")
    }
}
