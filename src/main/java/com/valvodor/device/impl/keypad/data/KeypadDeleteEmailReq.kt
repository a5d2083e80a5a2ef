/*
 * Serializable payload naming the email to remove from a device.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeleteEmailReq (
    val deviceID: String,
    val email: String
): Serializable
