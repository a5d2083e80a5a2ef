/*
 * Decodes a base-info reply by fixed byte index, with index 0 taken by the parent's statusCode.
 * Flag fields compare a byte to a constant: isDisable, alarmEnable and soundEnable are true when
 * the byte is 2, and hasFingerprint when it is 1.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

class KeypadBaseInfoResp(
    data: ByteArray = ByteArray(0)
) : KeypadCmdResp(data), Serializable {
    val battery: Int = getInt(1)
    val bleVersion: Int = getInt(2)
    val hardwareVersion: Int = getInt(3)
    val hasFingerprint: Boolean = getInt(4) == 1
    val lockButtonState: Int = getInt(5)
    /**
     * Read over the range 6 to 8 through the two-argument getInt, unlike the single-index fields.
     */
    val lockButtonEnableTime: Int = getInt(6, 8)
    val isDisable: Boolean = getInt(8) == 2
    val alarmEnable: Boolean = getInt(9) == 2
    val backlightState: Int = getInt(10)
    val backlightLevel: Int = getInt(11)
    val soundEnable: Boolean = getInt(12) == 2
    val timePenaltyState: Int = getInt(13)
}
