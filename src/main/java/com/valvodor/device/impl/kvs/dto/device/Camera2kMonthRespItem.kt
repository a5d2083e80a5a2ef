/*
 * Lists, for one device and type, the days of a given year and month.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Camera2kMonthRespItem(
    val deviceID: String,
    val type: String,
    val year: Int,
    val month: Int,
    val days: List<Int>
)
