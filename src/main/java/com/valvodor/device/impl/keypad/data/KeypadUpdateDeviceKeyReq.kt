/*
 * Serializable request pairing a device identifier with the key to update.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadUpdateDeviceKeyReq(
    val deviceID: String,
    val key: KeypadUpdateDeviceKey
): Serializable
