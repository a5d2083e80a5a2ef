/*
 * Serializable mutable schedule entry; repeat holds seven boolean day flags, all false by default,
 * and action carries raw command bytes.
 */
package com.valvodor.device.impl.common.schedule.dto

import java.io.Serializable

class ScheduleItem : Serializable {
    var actionMode: Int = 0
    var iconResId: Int? = null
    var index: Int = 0
    var repeatMode: Int = 0
    var timeStamp: Long = 0
    var repeat: List<Boolean> = listOf(false, false, false, false, false, false, false)
    var enable: Boolean = true
    var action: ByteArray = byteArrayOf()
    var actionName: String = ""
}
