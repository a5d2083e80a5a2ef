/*
 * Mutable record grouping a section's time range, interval, byte-array commands and collected
 * MeterData.
 */
package com.valvodor.device.impl.meter.dto

import com.valvodor.device.repo.data.MeterData
import java.util.ArrayList

/**
 * Only section lacks a default; every other field starts at zero or empty.
 */
data class MeterStoreInfo(
    var section: Byte,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var dataLength: Int = 0,
    var interval: Int = 0,
    var cmdList: MutableList<ByteArray> = ArrayList(),
    var needReadCount: Int = 0,
    var data: MutableList<MeterData> = ArrayList()
)
