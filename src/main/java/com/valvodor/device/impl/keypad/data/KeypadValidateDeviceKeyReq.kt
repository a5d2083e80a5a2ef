/*
 * Serializable request carrying a password for a device, with keyID defaulting to -1.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadValidateDeviceKeyReq(
    val deviceID: String,
    val password: String,
    val keyID: Int = -1
): Serializable
