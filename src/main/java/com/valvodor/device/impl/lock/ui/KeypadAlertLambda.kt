/*
 * Coroutine body that passes the keypad device captured at construction to
 * KeypadUtils.enableAlertIfNeed and does nothing else.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.utils.KeypadUtils
import kotlinx.coroutines.CoroutineScope

internal class KeypadAlertLambda(private val woKeypad: WoKeypadDevice) {
    suspend operator fun invoke(scope: CoroutineScope) {
        KeypadUtils.enableAlertIfNeed(this.woKeypad)
    }
}
