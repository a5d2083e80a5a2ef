/*
 * Serializable payload naming one key on a device by category and id.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeleteDeviceKeyReq (
    val deviceID: String,
    val keyCategory: String,
    val id: Int
): Serializable
