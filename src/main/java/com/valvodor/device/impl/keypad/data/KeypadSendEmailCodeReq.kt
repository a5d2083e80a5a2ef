/*
 * Request body pairing a device ID with an email address.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadSendEmailCodeReq(
    val deviceID: String,
    val email: String
) : Serializable
