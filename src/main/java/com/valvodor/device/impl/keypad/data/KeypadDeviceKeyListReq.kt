/*
 * Request for a device's key list, filtered by category and defaulting to "all".
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeviceKeyListReq(val deviceID: String,
                                  val keyCategory: String = "all") : Serializable
