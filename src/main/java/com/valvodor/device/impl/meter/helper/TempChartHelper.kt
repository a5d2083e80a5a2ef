/*
 * Draws a temperature line chart. Entry y values are treated as Celsius and converted to
 * Fahrenheit only for display, whenever MeterUtil reports a non-Celsius unit. Entries come from
 * the data helper's tempToEntry. The visible minimum, maximum, average, axis labels and marker
 * text all go through the same conversion and are shown with one decimal. The Y-axis step is
 * rechosen each time the visible range is formatted.
 */
package com.valvodor.device.impl.meter.helper

import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView

/**
 * Left open so other charts can extend this temperature formatting.
 */
open class TempChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>)
    : MeterChartHelper<T>(lineChart, chartDataHelper) {

    override val faqContent: String? = null
    override val switchEnable: Boolean = false

    override fun loadChartCfg() {
        super.loadChartCfg()

        // 右侧Y轴 参数设置
        lineChart.axisRight.textSize = 13f
    }

    override fun formatYMinMax(visibleData: List<Entry>): Pair<String, String> {
        // 获取可见区域最大值、最小值
        val (visibleMin, visibleMax) = getYVisibleMinMax(visibleData)

        // A NaN minimum means no points are visible, so the placeholder pair is returned instead.
        if (visibleMin.isNaN()) {
            // 由于没有数据而无法计算出最大值和最小值，则赋默认值。
            return emptyYMinMax
        } else {
            // 设置Y轴刻度间隔
            val granularity = if (visibleMax - visibleMin < 1.2f) 0.1f else 1f
            // In Fahrenheit the step is doubled, so the span above gives 0.2.
            lineChart.axisRight.granularity = if (MeterUtil.isUnitC()) granularity else granularity * 2

            // 设置能显示的最大值/最小值
            val yMax = "%.1f".format(getTempValue(visibleMax))
            val yMin = "%.1f".format(getTempValue(visibleMin))

            // The order is minimum first, then maximum.
            return Pair(yMin, yMax)
        }
    }

    override fun formatYAvg(visibleData: List<Entry>): String {
        val yVisibleAvgValue = getYVisibleAvgValue(visibleData)
        return if (yVisibleAvgValue.isNaN()) {
            // 由于没有数据而无法计算出均值，则赋默认值。
            emptyAvgText
        } else {
            "%.1f".format(getTempValue(yVisibleAvgValue))
        }
    }

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.tempToEntry(this, rawData)
    }

    override val dataSetColor: Int
        get() = R.color.cc4.resIdToColor()
    override val dataSetLabel: String = R.string.text_temperature.resIdToString()
    override val chartIcon: Int = R.mipmap.icon_16pt_temperature_default

    override fun getChartMarkerView(): MarkerView {
        // The callbacks are nullable, so hovering does nothing until a listener is set. The text
        // uses the current unit at the moment of hover.
        return IOMeterMarkerView(lineChart.context, dataSetColor, { value, time ->
            markerValueCallback?.invoke("%.1f".format(getTempValue(value)) + unit, time)
        }, { xPos ->
            markerPosXCallback?.invoke(xPos)
        })
    }

    override fun axisRightLabelText(value: Float, axis: AxisBase?): String {
        return "%.1f".format(this.getTempValue(value))
    }

    /**
     * This is the single place where a Celsius value is converted for display. The unit check is
     * made again on every call, so a unit change applies without rebuilding.
     */
    private fun getTempValue(value: Float) = if (MeterUtil.isUnitC()) value else celsiusToFahrenheit(value)

    override val unit: String
        get() = if (MeterUtil.isUnitC()) "°C" else "°F"
}
