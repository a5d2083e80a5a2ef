/*
 * Delegates entirely to unlockEmergency on the LockControlActivity receiver, nothing else.
 */
package com.valvodor.device.impl.lock.ui

/**
 * 初始化view and data.
 */
internal suspend fun LockControlActivity.lockControlInitViewAndDataRoutine() {
        unlockEmergency()
}
