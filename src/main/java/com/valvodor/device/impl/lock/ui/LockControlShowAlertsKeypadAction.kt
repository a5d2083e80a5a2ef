/*
 * Invoking this callable opens the activity's keypad page for the stored keypadMac.
 */
package com.valvodor.device.impl.lock.ui

/**
 * 前往密码页.
 */
internal class LockControlShowAlertsKeypadAction(
    private val activity: LockControlActivity,
    private val keypadMac: String
) : () -> Unit {
    override fun invoke() {
        activity.toKeypadPage(keypadMac)
    }
}
