package com.valvodor.device.impl.kvs.dto

/**
 * 侦测报警
 */
data class DetectAlarmInfo(
    var open: Boolean,
    var tone: Int,
    var volume: Int,
    var duration: Int
)
