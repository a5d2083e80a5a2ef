/*
 * Key list reply split into separate password, fingerprint and NFC lists, each defaulting to an
 * empty list.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeviceKeyListResp(val passwordList: List<KeypadDeviceKey> = listOf(),
                                   val fingerprintList: List<KeypadDeviceKey> = listOf(),
                                   val nfcList: List<KeypadDeviceKey> = listOf()) : Serializable
