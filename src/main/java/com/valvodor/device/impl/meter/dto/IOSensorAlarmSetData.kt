/*
 * Bundles alarm settings for five readings (temperature, humidity, dpt, vpd and absolute
 * humidity), each with a low bound, a high bound and two on/off flags.
 */
package com.valvodor.device.impl.meter.dto

/**
 * Humidity bounds are Int, while every other bound is Float.
 */
data class IOSensorAlarmSetData(
        val tempL: Float,
        val tempH: Float,
        val tempRAEnable: Boolean,
        val tempEnable: Boolean,

        val humidityL: Int,
        val humidityH: Int,
        val humidityRAEnable: Boolean,
        val humidityEnable: Boolean,
        val dptL: Float,
        val dptH: Float,
        val dptRAEnabled: Boolean,
        val dptEnabled: Boolean,
        val vpdL: Float,
        val vpdH: Float,
        val vpdRAEnable: Boolean,
        val vpdEnable: Boolean,
        val absHumidityL: Float,
        val absHumidityH: Float,
        val absHumidityRAEnable: Boolean,
        val absHumidityEnable: Boolean
)
