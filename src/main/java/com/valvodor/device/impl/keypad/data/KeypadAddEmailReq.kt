/*
 * Serializable payload of a device ID, an email and a verification code.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadAddEmailReq (
    val deviceID: String,
    val email: String,
    val verifyCode: String
): Serializable
