/*
 * Carries one set of current readings and their update time, all as text.
 */
package com.valvodor.device.impl.meter.dto

data class MeterCurDataSet(
        val temp: String,
        val dpt: String,
        val humidity: String,
        val absHumi: String,
        val vpd: String,
        val updateTime: String
)
