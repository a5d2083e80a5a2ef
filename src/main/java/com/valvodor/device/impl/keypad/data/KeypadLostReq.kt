/*
 * Request body pairing a device ID with its lost flag.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadLostReq(
    val deviceID: String,
    val lost: Boolean
) : Serializable
