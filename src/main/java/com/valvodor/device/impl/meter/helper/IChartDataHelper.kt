/*
 * Converts lists of raw records of type T into chart entries, with one method per series kind.
 * Each chart helper passes itself in, so a conversion can read that helper's basicTimeOffset.
 */
package com.valvodor.device.impl.meter.helper

import com.github.mikephil.charting.data.Entry

/**
 * 绘制图表数据转换助手类
 */
interface IChartDataHelper<T> {

    fun tempToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    fun humiToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    fun absHumiToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    fun dptToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    fun vpdToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    fun lightToEntry(chartHelper: MeterChartHelper<T>, rawData: List<T>): List<Entry>

    /**
     * Sets the chart helper's time offset from the list; the entry conversions subtract this
     * offset afterwards.
     */
    fun setBasicTimeOffset(chartHelper: MeterChartHelper<T>,list: List<T>)
}
