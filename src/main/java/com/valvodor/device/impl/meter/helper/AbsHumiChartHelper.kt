/*
 * Charts the series that the data helper's absHumiToEntry produces, on top of the shared
 * MeterChartHelper behaviour. Raw records reach the data helper through rawDataToEntry. Right-axis
 * labels, visible min/max and average text all use two decimals, and the marker adds the g/m³
 * unit. formatYMinMax also sets the right axis granularity from the visible range, so it changes
 * the chart each time it runs.
 */
package com.valvodor.device.impl.meter.helper

import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.ext.getResources
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView

/**
 * 绝对湿度
 */
class AbsHumiChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>) : MeterChartHelper<T>(lineChart, chartDataHelper) {

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.absHumiToEntry(this@AbsHumiChartHelper, rawData)
    }

    override val unit: String
        get() = "g/m\u00b3"

    /**
     * Label, icon and tip text are resolved once when the helper is constructed, while
     * dataSetColor is a getter and resolves the color on every read.
     */
    override val dataSetLabel: String = R.string.io_sensor_abs_humidity.resIdToString()

    override val dataSetColor: Int
        get() = R.color.color_abs_humi.resIdToColor()

    override val chartIcon: Int = R.mipmap.icon_16pt_abs_humi_default

    override fun getChartMarkerView(): MarkerView {
        // The marker text uses Float.toString rather than the two-decimal format, so 7.25 shows as
        // "7.25g/m³".
        return IOMeterMarkerView(lineChart.context, dataSetColor, { value: Float, date: String ->
            markerValueCallback?.invoke(value.toString().plus(unit), date)
            }) { posX: Float -> markerPosXCallback?.invoke(posX) }
    }

    override fun axisRightLabelText(value: Float, axis: AxisBase?): String {
        return value.formatString()
    }

    override fun formatYMinMax(visibleData: List<Entry>): Pair<String, String> {
        val data = getYVisibleMinMax(visibleData)
        // A NaN minimum means there are no visible entries, so the shared placeholder is returned
        // and the granularity is left unchanged.
        if (data.first.isNaN()) {
            return emptyYMinMax
        }
        // 绝对湿度图表轴大刻度模式判断
        val granularity = if (0.1f > (data.second - data.first)) 0.01f else 0.1f
        lineChart.axisRight.granularity = granularity
        return Pair(data.first.formatString(), data.second.formatString())
    }

    override fun formatYAvg(visibleData: List<Entry>): String {
        val data = getYVisibleAvgValue(visibleData)
        if (data.isNaN()) {
            return emptyAvgText
        }
        return String.format("%.2f", data)
    }

    private fun Float.formatString(): String = String.format("%.2f", this)

    override val faqContent: String = getResources().getString(R.string.io_sensor_abs_humi_tips)

    override val switchEnable: Boolean = true
}
