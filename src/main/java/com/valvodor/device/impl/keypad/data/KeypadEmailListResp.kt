/*
 * Wraps a list of email entries, empty by default.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadEmailListResp(val emailList: List<KeypadEmailInfo> = listOf()) : Serializable
