/*
 * Request naming a device and the fields to query, by default only lost.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadRegLostStateReq(
    val deviceID: String,
    val fields: List<String> = listOf("lost")
) : Serializable
