/*
 * Draws a vapour pressure deficit line chart in kPa, with no unit conversion. Entries come from
 * the data helper's vpdToEntry. Visible minimum, maximum, average, axis labels and marker text all
 * use two decimals. The Y-axis step is rechosen from the visible span whenever the minimum and
 * maximum are formatted. Unlike the temperature chart, it supplies FAQ text and enables the
 * switch.
 */
package com.valvodor.device.impl.meter.helper

import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.resources
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView

class VPDChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>) :
    MeterChartHelper<T>(lineChart, chartDataHelper) {

    override fun formatYMinMax(visibleData: List<Entry>): Pair<String, String> {
        // 获取可见区域最大值、最小值
        val (visibleMin, visibleMax) = getYVisibleMinMax(visibleData)

        // NaN means nothing is visible, so the placeholder values are used.
        return if (visibleMin.isNaN()) {
            // 由于没有数据而无法计算出最大值和最小值，则赋默认值。
            emptyYMinMax
        } else {
            // 设置Y轴刻度间隔
            val granularity = if (visibleMax - visibleMin < 0.1f) 0.01f else 0.1f
            lineChart.axisRight.granularity = granularity

            Pair(formatString(visibleMin), formatString(visibleMax))
        }
    }

    override fun formatYAvg(visibleData: List<Entry>): String {
        val yVisibleAvgValue = getYVisibleAvgValue(visibleData)
        return if (yVisibleAvgValue.isNaN()) {
            // 由于没有数据而无法计算出均值，则赋默认值。
            emptyAvgText
        } else {
            "%.2f".format(yVisibleAvgValue)
        }
    }

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.vpdToEntry(this, rawData)
    }

    override val dataSetColor: Int
        get() = R.color.color_vpd.resIdToColor()
    override val dataSetLabel: String = R.string.io_sensor_vpd.resIdToString()
    override val chartIcon: Int = R.mipmap.icon_16pt_vpd_default
    /**
     * The tip text is read from resources once, when the helper is constructed.
     */
    override val faqContent: String =
        resources.getString(R.string.io_sensor_vpd_tips)
    override val switchEnable: Boolean = true


    override fun getChartMarkerView(): MarkerView {
        // Marker text is formatted the same way as the minimum and maximum, with the unit
        // appended. It does nothing while markerValueCallback is null.
        return IOMeterMarkerView(lineChart.context, dataSetColor, { value, time ->
            markerValueCallback?.invoke(formatString(value) + unit, time)
        }, { xPos ->
            markerPosXCallback?.invoke(xPos)
        })
    }

    override fun axisRightLabelText(value: Float, axis: AxisBase?): String {
        return "%.2f".format(value)
    }

    /**
     * Two decimals matches the rounding that MeterDataHelper applies to VPD entries.
     */
    private fun formatString(value: Float): String {
        return "%.2f".format(value)
    }

    override val unit: String = "kPa"
}
