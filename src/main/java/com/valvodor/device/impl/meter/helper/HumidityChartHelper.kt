/*
 * Charts the humidity series from the data helper's humiToEntry with whole-number display. The
 * right-axis labels, visible min/max and marker text truncate values to Int and add the % unit,
 * while only the average keeps one decimal. No tip text is supplied and switchEnable is false.
 */
package com.valvodor.device.impl.meter.helper

import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView

/**
 *湿度
 */
class HumidityChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>) : MeterChartHelper<T>(lineChart, chartDataHelper) {
    override val dataSetLabel: String = R.string.text_humidity.resIdToString()

    override val chartIcon: Int = R.mipmap.icon_16pt_humidity_default

    override val unit: String = "%"

    override val dataSetColor: Int
        get() = com.tuya.ota.R.color.blue.resIdToColor()

    override fun formatYMinMax(visibleData: List<Entry>): Pair<String, String> {
        val data = getYVisibleMinMax(visibleData)
        // A NaN minimum means nothing is visible, so the shared placeholder pair is returned.
        if (data.first.isNaN()) {
            return emptyYMinMax
        }
        // toInt truncates toward zero, so a visible range of 40.9 to 62.7 shows as "40" and "62".
        return Pair(data.first.toInt().toString(), data.second.toInt().toString())
    }

    override fun formatYAvg(visibleData: List<Entry>): String {
        val data = getYVisibleAvgValue(visibleData)
        if (data.isNaN()) {
            return emptyAvgText
        }
        // The average keeps one decimal, so 51.26 shows as "51.3", while the min and max beside it
        // are whole numbers.
        return String.format("%.1f", data)
    }

    override fun axisRightLabelText(value: Float, axis: AxisBase?): String {
        // Axis labels carry the unit, for example 55.8 becomes "55%".
        return value.toInt().toString() + unit
    }

    override fun getChartMarkerView(): MarkerView {
        // The marker truncates the same way, so 45.9 reads "45%".
        return IOMeterMarkerView(lineChart.context, dataSetColor, { value: Float, date: String ->
            markerValueCallback?.invoke(value.toInt().toString() + unit, date)
            }) { posX: Float -> markerPosXCallback?.invoke(posX) }
    }

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.humiToEntry(this@HumidityChartHelper, rawData)
    }

    override val faqContent: String? = null

    override val switchEnable: Boolean = false
}
