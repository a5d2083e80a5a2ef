/*
 * A key name paired with its creation time, both defaulted.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadKeyName(val name: String = "",
                         val createTime: Long = 0) : Serializable
