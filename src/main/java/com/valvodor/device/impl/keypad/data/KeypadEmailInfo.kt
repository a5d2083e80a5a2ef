/*
 * An email address and its validated flag, which defaults to false.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadEmailInfo(val email: String = "",
                           val validated: Boolean = false) : Serializable
