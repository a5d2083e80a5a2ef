/*
 * Drives an MPAndroidChart line chart of meter readings over time. Each entry's x is a count of
 * seconds, and adding basicTimeOffset turns it into absolute epoch seconds. The helper sets the x
 * bounds, zoom limits and visible window, and picks a TimeType from the current zoom to format
 * axis labels. After each change of view it publishes min/max/average and time-range text for the
 * visible entries through LiveData. Subclasses format the y values, and chartDataHelper computes
 * the time offset; destroy clears the marker callbacks before the base class cleans up.
 */
package com.valvodor.device.impl.meter.helper

import android.content.Context
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.valvodor.common.CommonApp
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.chart.BaseLineChartHelper
import com.valvodor.device.impl.meter.dto.TimeType
import com.valvodor.device.impl.meter.util.MeterChartUtil
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import org.threeten.bp.DateTimeException
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

/**
 * 计量数据折线图帮助类.
 */
abstract class MeterChartHelper<T>(
    lineChart: LineChart,
    val chartDataHelper: IChartDataHelper<T>,
) : BaseLineChartHelper<T>(lineChart) {

    /**
     * Stored for subclasses to report the marker's x position; destroy clears it.
     */
    protected var markerPosXCallback: ((Float) -> Unit)? = null
    fun setOnMarkerValueCallback(markerUpdateCallback: (String, String) -> Unit) {
        this.markerValueCallback = markerUpdateCallback
    }

    fun setOnMarkerPosXCallback(markerPosXCallback: (Float) -> Unit) {
        this.markerPosXCallback = markerPosXCallback
    }

    override fun loadChartCfg() {
        super.loadChartCfg()
        // Keeps the right y axis at least 60 wide so its label area cannot shrink below that.
        lineChart.axisRight.minWidth = 60f
    }

    override fun updateData(list: List<T>) {
        super.updateData(list)
        // Posts true after a full replacement and false after an append, so observers of
        // totalCountChange can tell the two apart; the -1 reset means no visible timestamp is
        // recorded yet.
        _totalCountChange.postValue(true)
        setLastVisibleTimestampExceptYear(-1)
    }

    override fun appendData(list: List<T>) {
        super.appendData(list)
        _totalCountChange.postValue(false)
        setLastVisibleTimestampExceptYear(-1)
    }

    var markerView: View? = null

    /**
     * Epoch seconds added to every entry's x to get an absolute timestamp; it is set through
     * chartDataHelper.setBasicTimeOffset.
     */
    var basicTimeOffset = 0L

    var chartView: View? = null

    override fun setBasicTimeOffset(list: List<T>) {
        // Hands this helper and the new list to chartDataHelper, which decides the offset.
        chartDataHelper.setBasicTimeOffset(this, list)
    }

    /**
     * 初始的X轴最大值，最小值
     */
    override fun setXRange() {
        // With no cached entries, the axis bounds are left as they were.
        if (cacheData.isEmpty()) {
            return
        }
        val cacheData = cacheData
        lineChart.run {
            // rangeType 0 makes the span at least term seconds, ending at the last entry. With
            // term 31,536,000 and data covering 864,000 seconds, axisMinimum becomes maxX -
            // 31,536,000 and the data sits at the right edge; with data covering two years,
            // axisMinimum is simply minX.
            if (rangeType == 0) {
                val minX = cacheData.first().x
                val maxX = cacheData.last().x
                val maxXFrom = maxX - minX
                if (maxXFrom < term) {
                    xAxis.axisMinimum = maxX - term
                } else {
                    xAxis.axisMinimum = minX
                }
                xAxis.mAxisMaximum = maxX
            } else {
                // Otherwise the axis covers one calendar year, chosen from the midpoint of the
                // first and last entries (held in firstData) in the system zone. spaceMax leaves
                // the gap from the last entry to the year's end minus 60 seconds, clamped at 0.
                val lastTm = cacheData.last().x + basicTimeOffset
                val firstData = ((cacheData.first().x + cacheData.last().x) / 2 + basicTimeOffset).toLong()
                val lastDate = Instant.ofEpochSecond(firstData).atZone(ZoneId.systemDefault()).toLocalDate()
                val lastYearTmSecond = MeterChartUtil.getCurYearSecond(lastDate)
                xAxis.axisMinimum = (lastYearTmSecond.first - basicTimeOffset).toFloat()
                xAxis.mAxisMaximum = (lastYearTmSecond.second - basicTimeOffset).toFloat()
                xAxis.spaceMax = max(lastYearTmSecond.second - lastTm - 60, 0f)
            }
        }
    }

    override fun setXVisibleRange(targetRange: Float, moveToEnd: Boolean) {
        lineChart.run {
            setChartXVisibleRange(targetRange)
            if (moveToEnd) {
                // Starts the window so that it ends at the last entry. If that would begin before
                // xChartMin, it starts at the last entry instead: with the last x at 1,000, a
                // range of 3,600 and xChartMin 0, moveRange would be -2,600, so the view moves to
                // 1,000.
                var moveRange = (cacheData.lastOrNull()?.x ?: lineChart.xChartMax) - targetRange
                if (moveRange < lineChart.xChartMin) { //按刻度，如果整体数据没填满这个刻度，最后一个数据后面留空间
                    moveRange = cacheData.lastOrNull()?.x ?: lineChart.xChartMin
                }
                moveViewToX(moveRange)
                // The move path uses the delayed update, while the no-move path updates at once.
                updateChartExtInfoDelay()
            } else {
                updateChartExtInfo()
            }
        }
    }

    /**
     * 设置X轴可视范围
     * @param targetRange 目标刻度
     */
    fun setChartXVisibleRange(
        targetRange: Float = getTimeRange(timeType).toFloat(),//想要显示的视窗范围
    ) {
        // Total axis width divided by the target gives the x scale. An axis spanning 31,536,000
        // seconds with a DAY target of 86,400 gives a scale of 365.
        val chartWidthRange = lineChart.xAxis.axisMaximum - lineChart.xAxis.axisMinimum

        if (lineChart.data == null || lineChart.data.entryCount < 1) {
            return
        }
        val vph = lineChart.viewPortHandler
        val touch = vph.matrixTouch // use touch matrix to determine the scale
        touch.getValues(srcValues)

        srcValues[Matrix.MSCALE_X] = chartWidthRange / targetRange //算法是图表总宽度除以屏幕显示××的宽度
        touch.setValues(srcValues)
        // Passing true applies the rewritten touch matrix and invalidates the chart so the new
        // zoom is drawn.
        vph.refresh(touch, lineChart, true)
    }

    // formatter
    override fun xAxisLabelText(value: Float, axis: AxisBase?): String {
        // Labels are built from absolute epoch seconds in the default zone. For example, in MONTH
        // mode the fifth of a month prints as the short month name followed by 05.
        val timestamp = value.toLong() + basicTimeOffset
        val localDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), DateTimeUtils.toZoneId(TimeZone.getDefault()))

        val forMat = LocaleUtil.getLocale()
        return when (timeType) {
            TimeType.HOUR, TimeType.DAY -> {
                val date = DateUtils.timeStampToHM(timestamp)
                date
            }
            TimeType.WEEK -> String.format(forMat, "%s", localDate.dayOfWeek.getDisplayName(TextStyle.SHORT, forMat))
            TimeType.MONTH -> String.format(
                forMat,
                "%s%02d",
                localDate.month.getDisplayName(TextStyle.SHORT, forMat),
                localDate.dayOfMonth
            ) //Month
            TimeType.YEAR -> String.format(forMat, "%s", localDate.month.getDisplayName(TextStyle.SHORT, forMat))
        }
    }

    override fun updateChartExtInfo() {
        val visibleData = getVisibleData()
        // Only the visible entries feed these texts, and postValue lets this run off the main
        // thread.
        _yAvgText.postValue(avgText() + ' ' + formatYAvg(visibleData))
        val minAndMaxRange = formatYMinMax(visibleData)
        val minMaxText = minText() + ' ' + minAndMaxRange.first to maxText() + ' ' + minAndMaxRange.second
        _yMinMaxText.postValue(minMaxText)
        val minMaxTimeRange = formatXMinMax()
        _xMinMaxText.postValue(minMaxTimeRange)

        lineChart.run {
            val visibleRange = getYVisibleMinMax(visibleData)
            val visibleMinVal = visibleRange.first
            // A visible minimum of exactly zero gets no bottom padding, so the line sits on the
            // axis base; any other minimum gets 10 percent.
            if (visibleMinVal.toFloat() == 0f) {
                axisRight.spaceBottom = 0f
            } else {
                axisRight.spaceBottom = 10f
            }
        }
        updateLabelSetting()
        updateTransX()
    }

    fun updateLabelSetting() {
        // WEEK forces 8 labels. Other modes set granularity to one sixth of the visible span (6
        // visible hours, 21,600 seconds, gives 3,600) and use 5 labels. Those 5 are forced only
        // when DateUtils.getTime_12_24 is false and timeType compares at or below DAY.
        val counts: Pair<Int, Boolean> =
            if (timeType == TimeType.WEEK) {
                8 to true
            } else {
                lineChart.xAxis.granularity =
                    ((lineChart.highestVisibleX - lineChart.lowestVisibleX) / 6).toFloat()
                if (!DateUtils.getTime_12_24(CommonApp.instance) && timeType <= TimeType.DAY) {
                    5 to true
                } else {
                    5 to false
                }
            }
        lineChart.xAxis.setLabelCount(counts.first, counts.second)
    }

    override fun updateTimeTypeAfterScale() {
        if (lineChart.data != null) {
            if (lineChart.data.entryCount < 1) {
                return
            }
            // Compares the zoom factor (total span over visible span) with the total span divided
            // by each period length. With a total of 31,536,000 and 172,800 visible, the factor is
            // 182.5, which lies between the WEEK value (about 52.1) and the DAY value (365), so
            // the result is DAY.
            val range = (lineChart.xChartMax.toLong() - lineChart.xChartMin.toLong()).toFloat()
            val targetRangeDay = range / getTimeRange(TimeType.DAY)
            val targetRangeWeek = range / getTimeRange(TimeType.WEEK)
            val targetRangeMonth = range / getTimeRange(TimeType.MONTH)
            val targetRangeYear = range / getTimeRange(TimeType.YEAR)
            val visibleRange = lineChart.highestVisibleX - lineChart.lowestVisibleX
            // A zero visible span returns early, before it can be used as a divisor.
            if (visibleRange == 0f) return
            val visibleScale = range / visibleRange
            timeType = when {
                visibleScale <= targetRangeYear -> TimeType.YEAR
                visibleScale > targetRangeYear && visibleScale <= targetRangeMonth -> TimeType.MONTH
                visibleScale > targetRangeMonth && visibleScale <= targetRangeWeek -> {
                    when (visibleScale) {
                        // WEEK is chosen only when the zoom factor exactly equals the WEEK value;
                        // any other factor in this band gives MONTH.
                        targetRangeWeek -> TimeType.WEEK
                        else -> TimeType.MONTH
                    }
                }
                visibleScale > targetRangeWeek && visibleScale <= targetRangeDay -> TimeType.DAY
                visibleScale > targetRangeDay -> TimeType.HOUR
                else -> TimeType.HOUR
            }
        }
    }

    private fun formatXMinMax(): Pair<String, String> {
        lineChart.run {
            val maxTimestamp = highestVisibleX.toLong() + basicTimeOffset
            val minTimestamp = lowestVisibleX.toLong() + basicTimeOffset
            // Each bound becomes a time-of-day line over a date line; a DateTimeException yields a
            // pair of empty strings.
            return try {
                val maxInstant = Instant.ofEpochSecond(maxTimestamp)
                val maxTimestampStr =
                    String.format(Locale.getDefault(), "%s\n%s", DateUtils.timeStampToHM(maxTimestamp), DateUtils.getCommonDate(maxInstant.toEpochMilli()))
                val minInstant = Instant.ofEpochSecond(minTimestamp)
                val minTimestampStr =
                    String.format(Locale.getDefault(), "%s\n%s", DateUtils.timeStampToHM(minTimestamp), DateUtils.getCommonDate(minInstant.toEpochMilli()))
                minTimestampStr to maxTimestampStr
            } catch (e: DateTimeException) {
                e.printStackTrace()
                "" to ""
            }
        }
    }

    /**
     * Subclasses format the y values of the visible entries for the average and min/max texts.
     */
    abstract fun formatYAvg(visibleData: List<Entry>): String

    abstract fun formatYMinMax(visibleData: List<Entry>): Pair<String, String>

    private val _yMinMaxText = MutableLiveData<Pair<String, String>>()
    private val _yAvgText = MutableLiveData<String>()
    private val _xMinMaxText = MutableLiveData<Pair<String, String>>()
    val xMinMaxLiveData: LiveData<Pair<String, String>> = _xMinMaxText
    val yMinMaxLiveData: LiveData<Pair<String, String>> = _yMinMaxText
    val yAvgLiveData: LiveData<String> = _yAvgText
    /**
     * Placeholder texts for when there is no value to show.
     */
    val emptyAvgText get() = "--"
    val emptyYMinMax: Pair<String, String> get() = "--" to "--"

    var timeType: TimeType = TimeType.HOUR //x轴模式

    var rangeType = 0 //折线图日期显示样式

    /**
     * 31,536,000 is 365 × 86,400, the same length as getTimeRange(YEAR).
     */
    var term: Int = 31_536_000 //年秒数

    protected var markerValueCallback: ((String, String) -> Unit)? = null

    /**
     * The count span covers as many trailing characters as the count has digits, so a count of 42
     * styles the last 2 characters. The summary span starts one character after the first
     * full-width or ASCII colon, skipping the colon itself. The same span objects are applied to
     * both strings.
     */
    fun getSummaryText(context: Context, count: Int, timeSecond: Long): Pair<SpannableString, SpannableString> {
        val text = "$count"
        val countText = SpannableString(String.format(context.getString(R.string.text_meter_data_fragment_sample_saved_sub), count))
        val countSpan = StyleSpan(Typeface.BOLD)
        val countColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.cc4))
        val start = countText.length - text.length
        val end = countText.length
        countText.setSpan(countSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        countText.setSpan(countColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val summary = String.format(context.getString(R.string.string_meter_summary_date, DateUtils.getCommonDateTimeBySecond(timeSecond)))
        val spliter = if (summary.contains("：")) "：" else ":"
        val length = summary.split(spliter.toRegex()).toTypedArray()[0].length
        val lastSummarySpanText = SpannableString(summary)
        lastSummarySpanText.setSpan(countSpan, length + 1, summary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        lastSummarySpanText.setSpan(countColorSpan, length + 1, summary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return countText to lastSummarySpanText
    }

    fun setScaleRangeByTimeType(moveToEnd: Boolean = true) {
        // By default the view also moves to the newest entry.
        setXVisibleRange(getTimeRange(timeType).toFloat(), moveToEnd)
    }

    /**
     * 按一年和一小时的范围设置X轴最小、最大缩放比例
     */
    open fun updateChartMinMaxScaleX() {
        // Minimum zoom shows one year and maximum shows one hour. A range of 63,072,000 seconds
        // gives a min scale of 2 and a max of 17,520, and the y scale is locked at 1.
        lineChart.run {
            val range = xChartMax.toLong() - xChartMin.toLong()
            if (data == null || data.entryCount < 1) {
                return
            }
            val minX = range.toFloat() / getTimeRange(TimeType.YEAR)
            val maxX = range.toFloat() / getTimeRange(TimeType.HOUR)
            viewPortHandler.setMinMaxScaleX(minX, maxX)
            viewPortHandler.setMinMaxScaleY(1f, 1f)
        }
    }

    fun getTimeRange(timeType: TimeType): Long {
        return when (timeType) {
            // Fixed lengths in seconds, with a 30-day month and a 365-day year.
            TimeType.HOUR -> 60 * 60L
            TimeType.DAY -> 24 * 60 * 60L
            TimeType.WEEK -> 7 * 24 * 60 * 60L
            TimeType.MONTH -> 30 * 24 * 60 * 60L
            TimeType.YEAR -> 365 * 24 * 60 * 60L
        }
    }

    val timeRange get() = getTimeRange(timeType)

    override fun destroy() {
        // Callbacks are dropped before the base class is destroyed.
        markerPosXCallback = null
        markerValueCallback = null
        super.destroy()
    }

    private val _totalCountChange = MutableLiveData<Boolean>()
    val totalCountChange: LiveData<Boolean> = _totalCountChange

    val marker: IMarker? get() = lineChart.marker

    fun startScale() {
        // Sets the base flag isScale, then hides the highlight and marker.
        isScale = true
        hideMarker()
    }

    fun startTranslate() {
        hideMarker()
    }

    fun hideMarker() {
        // Clears the chart highlight without notifying the selection listener, then hides the
        // marker views.
        lineChart.highlightValue(null, false)
        MeterChartUtil.setMarkerVisible(false, chartView, markerView)
    }

    /**
     * Reading this has a side effect: outside YEAR mode it records the timestamp, which
     * getLastVisibleTimestampExceptYear returns until the next updateData or appendData resets it
     * to -1.
     */
    val curVisibleLastTimestamp: Long get() {
        val timestamp = lineChart.highestVisibleX.toLong() + basicTimeOffset
        if (timeType != TimeType.YEAR) {
            setLastVisibleTimestampExceptYear(timestamp)
        }
        return timestamp
    }

    private var lastVisibleTimestampExceptYear: Long = -1
    private fun setLastVisibleTimestampExceptYear(timestamp: Long) {
        this.lastVisibleTimestampExceptYear = timestamp
    }

    fun getLastVisibleTimestampExceptYear(): Long {
        return lastVisibleTimestampExceptYear
    }

    val firstDataTimestamp: Long get() {
        // Taken from the axis minimum, not from cacheData. In rangeType 0 with a short span, this
        // is the last x minus term.
        return lineChart.xAxis.axisMinimum.toLong() + basicTimeOffset
    }

    fun countData(): Int {
        return cacheData.size
    }

    fun lastCacheDataTime(): Long {
        // An empty cache gives basicTimeOffset itself.
        return (cacheData.lastOrNull()?.x?.toLong() ?: 0L) + basicTimeOffset
    }

}
