/*
 * Adapts the shared meter chart helper to light readings. It fixes the label, icon, help text,
 * unit and orange line colour. It turns raw data into entries through the data helper's light
 * conversion. The visible average shows one decimal, while the min, max and right-axis labels are
 * truncated to whole numbers. Its marker view passes a unit-formatted value and time back to the
 * marker callbacks.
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

class LightChartHelper<T>(lineChart: LineChart, chartDataHelper: IChartDataHelper<T>) :
    MeterChartHelper<T>(lineChart, chartDataHelper) {

    override val switchEnable = false
    override val dataSetLabel = resIdToString(R.string.link_pro_tab_light)
    override val chartIcon = R.mipmap.icon_chart_light
    override val faqContent = resources.getString(R.string.link_pro_light_help)

    override fun formatYAvg(visibleData: List<Entry>): String {
        val avg = getYVisibleAvgValue(visibleData)
        // A NaN average falls back to emptyAvgText; otherwise 12.34 becomes "12.3", formatted in
        // the default locale.
        return if (avg.isNaN()) emptyAvgText else String.format("%.1f", avg)
    }

    override fun formatYMinMax(visibleData: List<Entry>): Pair<String, String> {
        val minMax = getYVisibleMinMax(visibleData)
        // Only the first value is checked for NaN; when it is NaN, both entries of the pair are
        // replaced by emptyYMinMax.
        return if (minMax.first.isNaN()) {
            emptyYMinMax
        } else {
            // toInt truncates toward zero, so 12.9 shows as "12".
            Pair(minMax.first.toInt().toString(), minMax.second.toInt().toString())
        }
    }

    override fun axisRightLabelText(value: Float, axis: AxisBase?): String {
        return value.toInt().toString()
    }

    override fun rawDataToEntry(rawData: List<T>): List<Entry> {
        return chartDataHelper.lightToEntry(this, rawData)
    }

    override val dataSetColor: Int
        get() = resIdToColor(com.tuya.ota.R.color.orange)

    override val unit: String
        get() = lineChart.context.getString(R.string.light_chart_unit)

    override fun getChartMarkerView(): MarkerView {
        // The callbacks are nullable, so when none is set a marker update does nothing beyond
        // drawing.
        return IOMeterMarkerView(
            lineChart.context, dataSetColor, { v, time ->
                markerValueCallback?.invoke(
                    lineChart.context.getString(
                        R.string.light_chart_unit_with_data, String.format("%.1f", v)
                    ), time
                )
            }, { posX -> markerPosXCallback?.invoke(posX) }
        )
    }
}
