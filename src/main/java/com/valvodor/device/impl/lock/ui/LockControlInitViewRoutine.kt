/*
 * Turns lock notifications off, opens the lock settings page, then resets clicked.
 */
package com.valvodor.device.impl.lock.ui

/**
 * 初始化View.
 */
internal suspend fun LockControlActivity.lockControlInitViewRoutine(){
    lockConnector?.setNotify(false, isLockGroup)
    toOperatePage("/device/deviceLockSettings")
    clicked = false
}
