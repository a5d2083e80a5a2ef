/*
 * Serializable payload that carries only a device ID for device-scoped requests.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeviceIdReq (
    val deviceID: String
): Serializable
