/*
 * Reuses TempChartHelper for unit, axis and text formatting, and swaps in the dew-point series:
 * rawDataToEntry routes raw records to the data helper's dptToEntry. The class also supplies its
 * own color, label, icon and tip text. Label and tip are read once at construction, while the
 * color getter resolves on each read.
 */
package com.valvodor.device.impl.meter.helper

import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.ext.getResources
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString

/**
 *露点温度
 */
class DPTChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>): TempChartHelper<T>(lineChart, chartDataHelper) {

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.dptToEntry(this@DPTChartHelper, rawData)
    }

    override val dataSetColor: Int
        get() = R.color.c5.resIdToColor()
    override val dataSetLabel: String = R.string.io_sensor_dpt.resIdToString()

    override val chartIcon: Int = R.mipmap.icon_16pt_dpt_default
    override val faqContent: String? = getResources().getString(R.string.io_sensor_dew_tips)
    override val switchEnable: Boolean = true
}
