/*
 * Holds a type, flag, tone and identifier; volume and duration default to 5, and the timestamp to
 * the current epoch seconds.
 */
package com.valvodor.device.impl.kvs.dto.order

data class DetectAlarmOrder(
    var type: String,
    var open: Boolean,
    var tone: Int,
    var volume: Int = 5,
    var duration: Int = 5,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
