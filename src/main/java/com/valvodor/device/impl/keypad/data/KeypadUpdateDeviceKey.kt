/*
 * Serializable description of one keypad key, identified by id and category, with every other
 * attribute optional and null by default.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadUpdateDeviceKey(
    val id: Int,
    val keyCategory: String,
    val name: String? = null,
    val magic: Int? = null,
    val value: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val enhancedId: Int? = null
): Serializable
