/*
 * Turns a keypad's alarm off and later back on, and keeps a per-device boolean flag in SpAccessor
 * to link the two calls. disableAlertIfNeed only acts when the alarm is on: it sends the off
 * command through KeypadSetAlarmCase and sets the flag. enableAlertIfNeed only acts when that flag
 * is set: it sends the on command if the alarm is off, then clears the flag. So an enable call
 * with no earlier disable does nothing. Both catch and print every exception, so callers never see
 * failures.
 */
package com.valvodor.device.impl.keypad.utils

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetAlarmCase

object KeypadUtils {

    private const val ALERT_ENABLE_FLAG = "ALERT_ENABLE_FLAG"

    // Re-enables the alarm only if it was turned off earlier by disableAlertIfNeed
    suspend fun enableAlertIfNeed(woKeypad: WoKeypadDevice) {
        try {
            // The key joins the prefix with DeviceController.simplifyMac of the device's uniqueId,
            // so each keypad keeps its own flag.
            val alertEnableKey = ALERT_ENABLE_FLAG + DeviceController.simplifyMac(woKeypad.uniqueId())
            if(!SpAccessor.getBool(
                    alertEnableKey, false
            )) return
            // If the alarm is already on, no command is sent, but the flag below is still cleared.
            if (!woKeypad.alarmEnable){
                KeypadSetAlarmCase(KeypadSecurityCase())
                        .execute(KeypadSetAlarmCase.Params(woKeypad.device as IDevice, true))
            }
            // The flag is cleared only after the command returns; if it throws, the flag stays
            // true so a later call tries again.
            SpAccessor.put(
                    alertEnableKey,
                    false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Turns the alarm off and remembers that it has to be restored later
    suspend fun disableAlertIfNeed(woKeypad: WoKeypadDevice) {
        try {
            if (!woKeypad.alarmEnable) return
            val alertEnableKey = ALERT_ENABLE_FLAG + DeviceController.simplifyMac(woKeypad.uniqueId())
            KeypadSetAlarmCase(KeypadSecurityCase())
                    .execute(KeypadSetAlarmCase.Params(woKeypad.device as IDevice, false))
            // The flag is set only after the off command succeeds; if that command fails, a later
            // enable call leaves the alarm alone.
            SpAccessor.put(
                    alertEnableKey,
                    true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
