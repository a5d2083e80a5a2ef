/*
 * Delegates entirely to unlockEmergency on the LockEmergencyActivity receiver, doing nothing else.
 */
package com.valvodor.device.impl.lock.ui

/**
 * 初始化.
 */
internal suspend fun LockEmergencyActivity.lockEmergencySetupRoutine() {
        unlockEmergency()
}
