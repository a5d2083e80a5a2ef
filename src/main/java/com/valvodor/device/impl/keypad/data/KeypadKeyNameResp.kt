/*
 * Maps each string key to a list of key name entries.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadKeyNameResp(val data: Map<String, List<KeypadKeyName>>) : Serializable
