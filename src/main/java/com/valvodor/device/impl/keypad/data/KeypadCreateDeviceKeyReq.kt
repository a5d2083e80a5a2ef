/*
 * Serializable payload of a device ID and the keys to create on it.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadCreateDeviceKeyReq (
    val deviceID: String,
    val keyList: List<KeypadDeviceKey>
): Serializable
