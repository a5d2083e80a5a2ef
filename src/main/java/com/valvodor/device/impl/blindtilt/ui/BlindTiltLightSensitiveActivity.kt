/*
 * Base activity for blind tilt light-sensitivity screens that shows hourly data in a candlestick
 * chart and lets the user pick a time range. Subclasses supply the radio group and chart views and
 * are told of range changes through timeRangeChange. initCandleStickChart must run before
 * updateChartData, because the X-axis label formatter it installs reads maxHour, which
 * updateChartData sets from the newest entry. The chart then shows an eight-unit window scrolled
 * to its right end, and the X labels count back from the current hour.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.chart.CurtainCandleStickChartRender
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

abstract class BlindTiltLightSensitiveActivity<T : ViewBinding> : DeviceOperateActivity<T>() {

    /**
     * Range code kept in step with the radio group: 1, 2 or 3, and 1 until the user picks another.
     */
    protected var timeRange = 1 // 1 天 2 三天 3 七天
    /**
     * Rounded x of the last chart entry, or 0 when there is no data; the X-axis formatter maps
     * this x to the current hour.
     */
    protected var maxHour = 0 // 最大时间，需要翻页到最大时间 x轴最大index

    override fun setup() {
        super.setup()
        // Unknown button ids fall back to code 1, so timeRange always holds 1, 2 or 3 before the
        // subclass hook is called.
        timeRadioGroup().setOnCheckedChangeListener { _, checkedId ->
            val range = when (checkedId) {
                R.id.rbOneDays -> 1
                R.id.rbThreeDays -> 2
                R.id.rbSevenDays -> 3
                else -> 1
            }
            timeRange = range
            timeRangeChange(range)
        }
    }

    abstract fun timeRadioGroup(): RadioGroup

    /**
     * Hook with an empty default, called after timeRange has been updated, so overrides can read
     * either the argument or the field.
     */
    open fun timeRangeChange(timeRange: Int) {

    }

    abstract fun candleChart(): CandleStickChart

    @SuppressLint("DefaultLocale")
    protected fun initCandleStickChart() {
        val candleChart = candleChart()
        // The custom renderer replaces the library default; it gets the chart's own animator and
        // viewport handler.
        candleChart.renderer = CurtainCandleStickChartRender(
            candleChart,
            candleChart.animator,
            candleChart.viewPortHandler,
            0.2f
        )
        // Scaling and pinch zoom are turned off and only horizontal drag stays on, so the user
        // pans through time at a fixed zoom.
        candleChart.setPinchZoom(false)
        candleChart.isDragXEnabled = true
        candleChart.isDragYEnabled = false
        candleChart.isDragEnabled = true
        candleChart.isScaleXEnabled = false
        candleChart.isScaleYEnabled = false
        candleChart.setScaleEnabled(false)
        // Zero friction stops the chart from gliding after a drag is released.
        candleChart.dragDecelerationFrictionCoef = 0f
        candleChart.setBackgroundColor(Color.WHITE)
        candleChart.setDrawGridBackground(false)
        candleChart.description = null
        candleChart.setNoDataText(getString(R.string.list_empty))
        val xAxis = candleChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = Color.GRAY
        xAxis.labelRotationAngle = 45F
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Only whole x values get a label; fractional axis positions return an empty
                // string.
                if (abs(value - value.roundToInt()) > 0.001) return ""
                // Shifts x so that maxHour lands on the hour of the time 30 minutes ago. For
                // example, at 10:45 with maxHour 23, x 23 gives 10 and x 20 gives 7.
                val hour = value + (Calendar.getInstance().apply { this.add(Calendar.MINUTE, -30) }
                    .get(Calendar.HOUR_OF_DAY) - maxHour)
                // Adding 48 before taking mod 24 wraps values down to -48 into 0..23. Hours under
                // 10 are zero-padded here, so 7 becomes "07:00"; other hours go through the format
                // below.
                if ((hour + 48) % 24f < 10) {
                    return "0${(48 + hour).toInt() % 24}:00"
                }
                return String.format(Locale.getDefault(), "%2.0f:00", (hour + 48) % 24f)
            }
        }

        val leftAxis = candleChart.axisLeft
        leftAxis.setDrawAxisLine(true)
        // Eleven forced labels over the range 1 to 11 give one gridline per whole step.
        leftAxis.setLabelCount(11, true)
        leftAxis.axisMaximum = 11f
        leftAxis.axisMinimum = 1f
        leftAxis.setDrawAxisLine(false) //是否绘制Y轴线条
        leftAxis.setDrawGridLines(true) //是否绘制Y轴灰色线条
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                if (abs(value - value.roundToInt()) > 0.001) return ""
                if (abs(value - value.roundToInt()) > 0.001) return ""
                // The top value, 11, is left without a label, so the visible labels run from 1 to
                // 10.
                return if (value == 11f) "" else String.format(
                    Locale.getDefault(), "%d", value.roundToInt()
                )
            }
        }

        val rightAxis = candleChart.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)

        val legend = candleChart.legend
        legend.isEnabled = false
    }

    protected fun updateChartData(chartData: List<CandleEntry>) {
        // maxHour comes from the last list entry, not a scan for the largest x, so the list is
        // expected in ascending x order.
        maxHour = if (chartData.isEmpty()) 0 else {
            val maxTime = chartData[chartData.lastIndex].x
            maxTime.roundToInt()
        }

        val candleChart = candleChart()
        val set1 = CandleDataSet(chartData, "y")
        set1.setDrawIcons(false)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.increasingColor = Color.parseColor("#3C75E9")
        set1.setDrawValues(false)
        set1.isHighlightEnabled = false
        set1.increasingPaintStyle = Paint.Style.FILL_AND_STROKE

        val xAxis = candleChart.xAxis
        // At most 8 X labels, and fewer when there are fewer entries.
        xAxis.setLabelCount(min(8, chartData.size), false)

        // An empty set clears the data, so the chart shows its no-data text instead of an empty
        // plot.
        if (set1.entryCount < 1) {
            candleChart.data = null
        } else {
            candleChart.data = CandleData(set1)
        }
        // 设置可见 8小时
        candleChart.setVisibleXRange(8f, 8f)
        // Scrolls to the right end so the newest hours are visible after each update.
        candleChart.moveViewToX(candleChart.xChartMax)
        candleChart.invalidate()
    }
}
