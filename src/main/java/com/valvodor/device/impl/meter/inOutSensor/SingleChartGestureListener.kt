/*
 * Handles tap, scale, drag and gesture-end events on one line chart and keeps a list of sibling
 * chart helpers in step with it. A scale or translate on this chart is copied to each sibling
 * through syncScale or syncTranslate. When there are no siblings, the chart refreshes its own
 * visible range, time type and extra info right away. Drag is turned off while a highlight is
 * being moved and turned back on at gesture end, which also lines up scaled siblings and schedules
 * the delayed extra-info update.
 */
package com.valvodor.device.impl.meter.inOutSensor

import android.view.MotionEvent

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.valvodor.common.logger.Logger
import com.valvodor.device.databinding.ItemOtsChartLayoutBinding
import com.valvodor.device.impl.meter.chart.SimpleOnChartGestureListener
import com.valvodor.device.impl.meter.helper.IOSensorHelperSet
import com.valvodor.device.impl.meter.helper.MeterChartHelper
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.data.MeterData

/**
 * 单个图表的缩放、点击、拖动
 */
class SingleChartGestureListener(
    val activity: IOSensorDataChartActivity,
    val chartHelper: MeterChartHelper<MeterData>,
    private val binding: ItemOtsChartLayoutBinding,
    private val otherHelper: List<MeterChartHelper<MeterData>>?,
    private val lineChart: LineChart,
    val helperSet: IOSensorHelperSet<MeterData>?
) : SimpleOnChartGestureListener() {
    /**
     * Taps are ignored until the view model reports loading complete. After that, the toggled
     * visibility from the helper decides whether the marker group is shown.
     */
    override fun onChartSingleTapped(me: MotionEvent?) {
        if (!activity.viewModel.isLoadCompleted) return
        val markerVisible = chartHelper.switchMarkerVisible(me)
        MeterChartUtil.setMarkerVisible(markerVisible, binding.groupChartValue, binding.markerContent)
    }

    /**
     * The scale is checked and started on this chart first. If siblings exist, each one is started
     * and then synced to this chart. If not, this chart updates its own visible range, time type
     * and min/max info.
     */
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        chartHelper.checkScaleXValue()
        chartHelper.startScale()
        val independentCharts = otherHelper
        //其它图表和当前保持一致的缩放
        if (!independentCharts.isNullOrEmpty())
            independentCharts.forEach {
                it.startScale()
                chartHelper.syncScale(it)
            }
        else {
            chartHelper.checkVisibleX()
            //在放大缩小后才更新BoundaryTime
            chartHelper.updateTimeTypeAfterScale()
            //更新最大最小值，包括区间和全部
            chartHelper.updateChartExtInfo()
        }
    }

    /**
     * While a point is highlighted, the chart's own touch matrix is shifted by the opposite of the
     * drag delta, so only the marker follows the finger. Otherwise, a permitted translate either
     * refreshes this chart's info or is copied to every sibling.
     */
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        //有选中的高亮点时，不继续滑动图表，只移动标记
        if (lineChart.highlighted != null) {
            if (dX != 0f || dY != 0f) {
                val manualMatrix = (lineChart.onTouchListener as BarLineChartTouchListener).matrix
                manualMatrix.postTranslate(-dX, -dY)
            }
            // This stays off until onChartGestureEnd sets it back to true.
            lineChart.isDragXEnabled = false
            chartHelper.updateMarkerView(me)
        } else {
            if (chartHelper.isCanTranslate(dX)) {
                chartHelper.startTranslate()
                if (otherHelper.isNullOrEmpty()) {
                    chartHelper.updateChartExtInfo()
                } else otherHelper.forEach {
                    it.startTranslate()
                    chartHelper.syncTranslate(it)
                }
            }
        }
    }

    /**
     * Clears this chart's scale flag and moves each sibling that was scaled to this chart's lowest
     * visible x. Every sibling's flag is then cleared, so the next gesture starts clean.
     */
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        chartHelper.isScale = false
        //缩放过的其它图表对齐到当前图表的可见起点
        otherHelper?.run {
            forEach {
                if (it.isScale)
                    it.lineChart.moveViewToX(lineChart.lowestVisibleX)
                it.isScale = false
            }
        }
        // With siblings present, onChartScale skips updateChartExtInfo, so this delayed set-wide
        // update is where their info gets refreshed.
        helperSet?.updateExtInfoDelay()

        Logger.d(activity.tag + " ${chartHelper.dataSetLabel} onChartGestureEnd")
        lineChart.isDragXEnabled = true
    }
}
