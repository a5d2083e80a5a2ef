/*
 * Wraps an MPAndroidChart LineChart so it can plot a time series of T values. The constructor
 * configures the chart and axes once. Each updateData or appendData call converts raw items into
 * Entry objects through subclass hooks, merges and sorts them in cacheData, and rebuilds the whole
 * LineData. That LineData holds one main set plus a two-point "offline" set for every gap wider
 * than 1800 x units. Other methods edit the touch matrix directly to cap zoom, share scale and
 * translation with a second helper, answer min/max/average queries over the visible slice of
 * cacheData, and decide when parent ViewGroups must stop intercepting the gesture. destroy raises
 * a flag that delayed updates check, then resets the library's static job pools.
 */
package com.valvodor.common.util.chart

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.getColorWithAlpha

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply entry conversion, the time offset, axis label text, the marker view, the
 * series color and the unit; this class owns caching, gap detection, zoom and sync, and touch
 * handling.
 */
abstract class BaseLineChartHelper<T>(val lineChart: LineChart) : LineChartHelper<T> {

    // 临时存储绘制图表的数据
    protected val cacheData: MutableList<Entry> = mutableListOf()
    /**
     * Holds cacheData.size after every append; postValue delivers it on the main thread, and
     * totalCountLiveData exposes it read-only.
     */
    protected val dataCount = MutableLiveData<Int?>()
    val totalCountLiveData: LiveData<Int?>
        get() = dataCount

    /**
     * The same list instance goes to the renderer in loadChartCfg, so clearing and refilling it in
     * addOfflineDataSet is what the renderer sees later; it holds the gap endpoints as consecutive
     * pairs.
     */
    protected val offlineEntryList: MutableList<Entry> = mutableListOf()
    /**
     * Smallest x in cacheData, or 0 when it is empty; syncScale and checkVisibleX scroll back to
     * it.
     */
    private var minEntryX = 0f
    /**
     * Set on ACTION_DOWN and used to measure the move delta in the touch listener.
     */
    private var downX: Float? = null
    private var downY: Float? = null

    /**
     * A NaN pair means no visible range has been recorded yet; isVisibleDataChanged compares
     * against it.
     */
    private var lastVisibleDataRange: Pair<Float, Float> = Pair(Float.NaN, Float.NaN)
    var isScale: Boolean = false
    /**
     * Snapshot taken by updateTransX; checkScaleXValue treats cacheScaleX == 0 as "no snapshot"
     * and then does nothing.
     */
    var cacheTransX = 0f
    var cacheScaleX = 0f// 双指缩放前的缩放值
    /**
     * Scratch buffer for the 3x3 touch matrix, reused by every matrix edit; syncScale also writes
     * into the other helper's buffer.
     */
    val srcValues = FloatArray(9)
    private var isDestroyed = false

    /**
     * loadChartCfg runs here, before any subclass constructor body, and it calls the abstract
     * getChartMarkerView.
     */
    init {
        loadChartCfg()
    }

    // 初始化图表
    override fun loadChartCfg() {
        // Only horizontal drag and zoom are allowed. Auto min/max makes the right axis rescale to
        // the entries currently in view.
        lineChart.apply {
            setTouchEnabled(true)
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setPinchZoom(true)
            setDoubleTapToZoomEnabled(false)
            isDragDecelerationEnabled = false
            dragDecelerationFrictionCoef = 0f
            isDragXEnabled = true
            isDragYEnabled = false
            isAutoScaleMinMaxEnabled = true
            description.isEnabled = false
            legend.isEnabled = false
            renderer = MeterLineLegendRenderer(this, animator, viewPortHandler, offlineEntryList)
            animateXY(500, 500)
            setNoDataText(context.getString(cn.valvodor.milebex.R.string.list_empty))
            marker = getChartMarkerView()
            // Starts off; switchMarkerVisible turns it on only while a point is selected.
            isHighlightPerDragEnabled = false

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = resIdToColor(cn.valvodor.milebex.R.color.keypad_tab_background)
                setCenterAxisLabels(false)
                textColor = resIdToColor(cn.valvodor.milebex.R.color.c5)
                textSize = 14f
                axisLineWidth = 1f
                valueFormatter = xAxisValueFormatter()
                mLabelRotatedHeight = dp2Px(100)
                isGranularityEnabled = true
                // Keeps x-axis labels at least 30 x units apart.
                granularity = 30f
                setDrawGridLines(false)
            }

            axisLeft.apply {
                
                // Disabled because every data set is bound to the right axis in dataSetAttribute.
                isEnabled = false
                valueFormatter = axisLeftValueFormatter()

            }

            axisRight.apply {
                isEnabled = true
                axisLineColor = Color.TRANSPARENT
                setCenterAxisLabels(false)
                textColor = resIdToColor(cn.valvodor.milebex.R.color.c5)
                textSize = 14f
                axisLineWidth = 0f
                spaceTop = 10f
                spaceBottom = 10f
                setDrawGridLines(true)
                setDrawGridLinesBehindData(false)
                gridColor = resIdToColor(cn.valvodor.milebex.R.color.keypad_tab_background)
                gridLineWidth = 1f
                minWidth = 50f
                valueFormatter = axisRightValueFormatter()
                granularity = 1f
            }
        }
    }

    // 数据集基础配置
    override fun dataSetAttribute(
        dataSet: LineDataSet,
        color: Int,
        isOffline: Boolean,
    ) {
        // Offline sets get the stroke color, an opaque white fill and no highlight, so touch
        // selection only lands on the main set.
        dataSet.apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            axisDependency = YAxis.AxisDependency.RIGHT
            cubicIntensity = 0.3f
            setDrawCircles(false)
            circleRadius = 1f
            setDrawValues(false)
            lineWidth = 2f
            setColor(if (isOffline) resIdToColor(cn.valvodor.milebex.R.color.stroke_dadddf) else color)
            setDrawFilled(true)
            if (isOffline) {
                fillAlpha = 255
                fillColor = resIdToColor(com.tuya.sdk.log.R.color.white)
            } else {
                // The fill fades from 20% to 10% to 0% alpha of the series color, top to bottom.
                val gradientColors = intArrayOf(
                    getColorWithAlpha(0.2f, color),
                    getColorWithAlpha(0.1f, color),
                    getColorWithAlpha(0f, color),
                )
                fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                fillAlpha = 255
            }

            isHighlightEnabled = !isOffline
            highLightColor = color
            highlightLineWidth = 1.5f
            setDrawVerticalHighlightIndicator(true)
            setDrawHorizontalHighlightIndicator(false)
        }
    }

    override fun updateData(list: List<T>) {
        // Clearing first makes appendData treat the list as a first batch, so setBasicTimeOffset
        // runs again.
        cacheData.clear()
        appendData(list)
    }

    override fun appendData(list: List<T>) {
        // Runs only for the first non-empty batch, and before rawDataToEntry, so that batch is
        // converted after the offset is set.
        if (cacheData.isEmpty() && list.isNotEmpty()) setBasicTimeOffset(list)
        val processData = rawDataToEntry(list)

        cacheData.addAll(processData)

        // Batches may arrive in any x order; gap detection and the index search in getVisibleData
        // both rely on ascending x.
        if (cacheData.size > 1) {
            cacheData.sortBy { it.x }
        }

        // With no entries after the append, minEntryX falls back to 0.
        minEntryX = cacheData.firstOrNull()?.x ?: 0f

        // The LineData is rebuilt from scratch each time, with cacheData itself passed as the main
        // set's entry list.
        val dataSets = ArrayList<ILineDataSet>()
        val dataSet = LineDataSet(cacheData, dataSetLabel)
        dataSetAttribute(dataSet, dataSetColor, false)
        dataSets.add(dataSet)
        addOfflineDataSet(cacheData, dataSets, dataSetColor)
        lineChart.data = LineData(dataSets)
        lineChart.invalidate()
        // Runs after the new data is attached, so the range and extra info reflect the merged
        // entries.
        setXRange()
        updateChartExtInfo()

        dataCount.postValue(cacheData.size)
    }

    // 离线数据集
    protected fun addOfflineDataSet(
        data: List<Entry>,
        dataSets: ArrayList<ILineDataSet>,
        color: Int,
    ) {
        // Consecutive entries more than getOfflineDisTime() apart add the pair (previous, next).
        // For x = 0, 2000, 2500 only (0, 2000) is added, and a gap of exactly 1800 adds nothing.
        // For x = 0, 2000, 4000 the entry at 2000 appears in two pairs.
        offlineEntryList.clear()

        var preEntry: Entry? = null
        for (entry in data) {
            val disTime = getOfflineDisTime()

            if (preEntry != null && entry.x - preEntry.x > disTime) {
                offlineEntryList.add(preEntry)
                offlineEntryList.add(entry)
            }
            preEntry = entry
        }

        if (offlineEntryList.isNotEmpty()) {
            // 每两个点组成一个离线数据集
            var i = 0
            while (i < offlineEntryList.size) {
                // The list always grows two items at a time, so i + 2 never passes its size.
                val offlineEntries = offlineEntryList.subList(i, i + 2)
                // The copy detaches the set from offlineEntryList, which is cleared on the next
                // rebuild.
                val offlineDataSet = OffLineLineDataSet(offlineEntries.toMutableList(), dataSetLabel)
                dataSetAttribute(offlineDataSet, color, true)
                dataSets.add(offlineDataSet)
                i += 2
            }
        }
    }

    /**
     * Gap threshold in x units: 30 * 60 = 1800.
     */
    protected fun getOfflineDisTime(): Float = 30 * 60f

    override fun setXVisibleRange(
        targetRange: Float,
        moveToEnd: Boolean,
    ) {
        // Truncated to whole units. For a chart spanning 0..86400 with targetRange 3600, the x
        // scale becomes 24.
        val xRange = (lineChart.xChartMax.toLong() - lineChart.xChartMin.toLong())

        val data = lineChart.data
        if ((data == null) || (data.entryCount < 1)) {
            return
        }

        val h = lineChart.viewPortHandler
        val matrix = h.matrixTouch

        matrix.getValues(srcValues)
        srcValues[Matrix.MSCALE_X] = xRange / targetRange

        // Sets the scale straight on the touch matrix; the refresh call then applies the handler's
        // limits and redraws.
        matrix.setValues(srcValues)

        h.refresh(matrix, lineChart, true)

        if (moveToEnd) {
            // moveViewToX hands the move to a viewport job instead of applying it at once, so the
            // info update waits 100 ms.
            lineChart.moveViewToX(lineChart.xChartMax)
            updateChartExtInfoDelay()
        } else {
            updateChartExtInfo()
        }
    }

    // 限制最大缩放
    fun checkScaleXValue() {
        // Caps the x scale at maxScaleX and scales the cached translation by the same ratio. For a
        // cached scale of 2, a cached translation of -300 and a max of 10, the translation becomes
        // -1500. It acts only after updateTransX has stored a snapshot.
        val matrix = lineChart.viewPortHandler.matrixTouch
        matrix.getValues(srcValues)
        if (srcValues[Matrix.MSCALE_X] > lineChart.viewPortHandler.maxScaleX && cacheScaleX != 0f) {
            srcValues[Matrix.MSCALE_X] = lineChart.viewPortHandler.maxScaleX
            val ratio = lineChart.viewPortHandler.maxScaleX / cacheScaleX
            srcValues[Matrix.MTRANS_X] = cacheTransX * ratio
            matrix.setValues(srcValues)
        }
    }

    /**
     * Records scale and translation so checkScaleXValue can rescale the offset later.
     */
    fun updateTransX() {
        val matrix = lineChart.viewPortHandler.matrixTouch
        matrix.getValues(srcValues)
        cacheScaleX = srcValues[Matrix.MSCALE_X]
        cacheTransX = srcValues[Matrix.MTRANS_X]
    }

    /**
     * Copies this chart's x scale and translation into dstHelper's matrix, using dstHelper's own
     * buffer, and refreshes only the destination chart.
     */
    override fun syncScale(dstHelper: BaseLineChartHelper<*>) {
        val dstChart = dstHelper.lineChart
        val dstValues = dstHelper.srcValues

        val matrix = lineChart.viewPortHandler.matrixTouch
        matrix.getValues(srcValues)

        val matrixTouch = dstChart.viewPortHandler.matrixTouch
        matrixTouch.getValues(dstValues)

        dstValues[Matrix.MSCALE_X] = srcValues[Matrix.MSCALE_X]

        // 同步平移量
        dstValues[Matrix.MTRANS_X] = srcValues[Matrix.MTRANS_X]

        matrixTouch.setValues(dstValues)
        dstChart.viewPortHandler.refresh(matrixTouch, dstChart, true)

        // 可见范围在第一个数据点之前时，移动到最左
        if (lineChart.highestVisibleX < minEntryX) {
            lineChart.moveViewToX(minEntryX)
            dstChart.moveViewToX(minEntryX)
        }

        updateTimeTypeAfterScale()
        dstHelper.updateTimeTypeAfterScale()
        updateChartExtInfo()
        dstHelper.updateChartExtInfo()
    }

    fun checkVisibleX() {
        // 可见范围在第一个数据点之前时，移动到最左
        if (lineChart.highestVisibleX < minEntryX) {
            lineChart.moveViewToX(minEntryX)
        }
    }

    override fun syncTranslate(desHelper: BaseLineChartHelper<*>) {
        // Waits 100 ms, then aligns the destination's left edge with this chart's lowestVisibleX
        // and refreshes extra info on both charts.
        MainScope().launch {
            delay(100)
            desHelper.lineChart.moveViewToX(lineChart.lowestVisibleX)
            updateChartExtInfo()
            desHelper.updateChartExtInfo()
        }
    }

    /**
     * dx > 0 is blocked at the axis minimum and dx < 0 at the axis maximum; any other dx is
     * allowed.
     */
    fun isCanTranslate(dx: Float): Boolean {
        // 左边已经是起点，右滑不可移动
        if ((dx > 0) && (lineChart.lowestVisibleX <= lineChart.xAxis.mAxisMinimum)) return false
        // 右边已经是终点，左滑不可移动
        if ((dx < 0) && (lineChart.highestVisibleX >= lineChart.xAxis.mAxisMaximum)) return false
        return true
    }

    /**
     * Toggles selection. With nothing highlighted, it highlights the point under the touch;
     * otherwise it clears the highlight. It returns true only when a new point was selected, and
     * drag highlighting follows that result.
     */
    override fun switchMarkerVisible(me: MotionEvent?): Boolean = with(lineChart) {
        var isSelected = false
        if (highlighted == null) {
            if (me != null) {
                getVisibleData().isEmpty()
                getHighlightByTouchPoint(me.x, me.y)?.apply {
                    highlightValue(this, false)
                    isSelected = true
                }
            }
        } else {
            // 已有选中时取消选中
            highlightValue(null, false)
        }

        isHighlightPerDragEnabled = isSelected
        return isSelected
    }

    override fun updateMarkerView(me: MotionEvent?) = with(lineChart) {
        // 根据触摸位置不断更新选中状态
        if (me != null && !isDragXEnabled) {
            getHighlightByTouchPoint(me.x, me.y)?.apply {
                highlightValue(this, true)
            }
        }
    }

    /**
     * Empty now counts as a change only if a range was recorded earlier. Because
     * updateLastVisibleDataRange never stores NaN again, an empty view keeps reporting a change
     * until data comes back into view.
     */
    override fun isVisibleDataChanged(): Boolean {
        val visibleData = getVisibleData()
        return if (visibleData.isEmpty()) {
            // 如果当前 visibleData 为空，检查之前是否不为空
            !lastVisibleDataRange.first.isNaN()
        } else {
            // 检查可见数据范围是否发生变化
            visibleData.first().x != lastVisibleDataRange.first ||
                visibleData.last().x != lastVisibleDataRange.second
        }
    }

    /** 更新最后一次可见数据范围 */
    override fun updateLastVisibleDataRange() {
        // Leaves the stored range untouched when nothing is visible.
        if (getVisibleData().isNotEmpty()) lastVisibleDataRange = Pair(getVisibleData().first().x, getVisibleData().last().x)
    }

    /** 获取可见数据 */
    override fun getVisibleData(): List<Entry> = with(lineChart) {
        // 添加防护检查
        if (data == null) return emptyList()

        // Bounds are truncated toward zero. With lowestVisibleX 10.7 and highestVisibleX 99.9, an
        // entry at 10.2 is included and one at 99.5 is not.
        val lowX = lowestVisibleX.toLong()
        val highX = highestVisibleX.toLong()

        // 找到第一个大于或等于 lowX 的索引
        val startIndex = cacheData.indexOfFirst { it.x >= lowX }

        // 找到最后一个小于或等于 highX 的索引
        val endIndex = cacheData.indexOfLast { it.x <= highX }

        // 确保索引范围有效
        return if (startIndex >= 0 && endIndex >= startIndex) {
            // 因为需要包含 endIndex 处的元素，所以 endIndex + 1
            cacheData.subList(startIndex, endIndex + 1)
        } else {
            emptyList()
        }
    }

    override fun getYVisibleAvgValue(visibleData: List<Entry>): Float {
        // The average of an empty list is NaN, which comes back as Float.NaN.
        val avg = visibleData.map { it.y }.average()
        return if (avg.isNaN()) Float.NaN else avg.toFloat()
    }

    override fun getYVisibleMinMax(visibleData: List<Entry>): Pair<Float, Float> {
        return if (visibleData.isNotEmpty()) {
            // Seeds both bounds with the first y, then widens them entry by entry.
            val minMax = visibleData.fold(
                Pair(
                    visibleData.first().y,
                    visibleData.first().y,
                ),
            ) { acc: Pair<Float, Float>, entry: Entry ->
                Pair(min(acc.first, entry.y), max(acc.second, entry.y))
            }
            Pair(minMax.first, minMax.second)
        } else {
            Pair(Float.NaN, Float.NaN)
        }
    }

    override fun getXVisibleMinMax(): Pair<Float, Float> {
        val visibleData = getVisibleData()
        return if (visibleData.isEmpty()) {
            Pair(Float.NaN, Float.NaN)
        } else {
            // Relies on cacheData being sorted, so the first and last entries hold the extreme x
            // values.
            Pair(visibleData.first().x, visibleData.last().x)
        }
    }

    /**
     * A long press, or a move of more than 20 dp that is mostly horizontal, stops the parents from
     * intercepting. Up or cancel hands the gesture back. The listener returns false so the chart
     * still gets every event.
     */
    override fun requestDisallowInterceptTouchEvent(viewGroups: List<ViewGroup>) = with(lineChart) {
        setOnLongClickListener {
            disallowParentTouch(viewGroups)
            false
        }

        setOnTouchListener { _, me ->
            when (me.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (downX != null && downY != null) {
                        val moveX = me.x - downX!!
                        val moveY = me.y - downY!!
                        // A horizontal move of more than 20 dp in either direction that exceeds the
                        // vertical delta takes the gesture from the parents.
                        if (abs(moveX) > abs(moveY) && abs(moveX) > dp2Px(20f)) {
                            disallowParentTouch(viewGroups)
                        }
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    downX = me.x
                    downY = me.y
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    for (v in viewGroups) {
                        v.requestDisallowInterceptTouchEvent(false)
                        v.isEnabled = true
                    }
                }
            }
            false
        }

        isHighlightPerTapEnabled = false
    }

    private fun disallowParentTouch(viewGroups: List<ViewGroup>) {
        // Does nothing when there is no data, so parents keep scrolling over an empty chart.
        if (!cacheData.isEmpty()) {
            for (v in viewGroups) {
                v.requestDisallowInterceptTouchEvent(true)
                v.isEnabled = false
            }
        }
    }

    override fun destroy() {
        // Set first so a pending updateChartExtInfoDelay skips its update.
        isDestroyed = true

        fixChartMemoryLeaks()

        // Empties the chart data before the helper's own cache.
        lineChart.data?.clearValues()
        lineChart.clear()

        cacheData.clear()
    }

    open fun updateChartExtInfoDelay() {
        MainScope().launch {
            delay(100)
            // Skips the update if destroy ran during the 100 ms wait.
            if (isDestroyed) return@launch
            updateChartExtInfo()
        }
    }

    private fun axisLeftValueFormatter(): ValueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return axisLeftLabelText(value, axis)
        }
    }

    private fun axisRightValueFormatter(): ValueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return axisRightLabelText(value, axis)
        }
    }

    private fun xAxisValueFormatter(): ValueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return xAxisLabelText(value, axis)
        }
    }

    abstract fun updateTimeTypeAfterScale()
    abstract fun rawDataToEntry(rawData: List<T>): List<Entry>
    abstract fun setBasicTimeOffset(list: List<T>)
    abstract val unit: String
    abstract fun getChartMarkerView(): MarkerView
    abstract val dataSetColor: Int

    /**
     * Uses reflection to replace the static pools shared by every chart in the process with fresh
     * capacity-2 pools seeded with jobs that hold null references, so pooled jobs no longer
     * reference this chart.
     */
    private fun fixChartMemoryLeaks() {
        // 清除 MoveViewJob 对象池引用
        MoveViewJob::class.java.getDeclaredField("pool").apply {
            isAccessible = true
            set(null, ObjectPool.create(2, MoveViewJob(null, 0f, 0f, null, null)))
        }

        // 清除 ZoomJob 对象池引用
        ZoomJob::class.java.getDeclaredField("pool").apply {
            isAccessible = true
            set(null, ObjectPool.create(2, ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null)))
        }
    }

    /**
     * Localized min/max/average labels for subclasses.
     */
    fun minText() = resIdToString(cn.valvodor.milebex.R.string.sensor_min)
    fun maxText() = resIdToString(cn.valvodor.milebex.R.string.sensor_max)
    fun avgText() = resIdToString(cn.valvodor.milebex.R.string.sensor_avg)
}
