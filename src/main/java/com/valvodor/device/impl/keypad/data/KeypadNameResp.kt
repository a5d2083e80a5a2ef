/*
 * Response holding key names in a two-level, string-keyed map of lists.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadNameResp(
    val data: Map<String, Map<String, List<KeypadKeyName>>>
) : Serializable
