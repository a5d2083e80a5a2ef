/*
 * Serializable record of one NFC key; every field has a default, so it can be built with no
 * arguments.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadNFCInfo(
    val keyCategory: String = "",
    val id: Int = 0,
    val name: String = "",
    val magic: Int = 0,
    val value: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val keyType: String = "",
    val createTime: Long = 0,
    val creator: String = "",
    val keypadName: String = ""
) : Serializable
