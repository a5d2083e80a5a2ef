/*
 * Groups five sensor chart helpers and applies every chart operation to each of them in list
 * order, so the charts stay in step. Each helper loads its chart config when the set is built,
 * before any data or range call reaches it. The set holds no state of its own beyond the helper
 * list.
 */
package com.valvodor.device.impl.meter.helper

import android.view.ViewGroup
import com.valvodor.device.impl.meter.dto.TimeType

class IOSensorHelperSet<T>(
    tempChartHelper: TempChartHelper<T>,
    humidityChartHelper: HumidityChartHelper<T>,
    dptChartHelper: DPTChartHelper<T>,
    vpdChartHelper: VPDChartHelper<T>,
    absHumiChartHelper: AbsHumiChartHelper<T>,
) {
    val helperList = listOf<MeterChartHelper<T>>(
        tempChartHelper, humidityChartHelper,
        dptChartHelper, vpdChartHelper, absHumiChartHelper
    )

    init {
        helperList.forEach(MeterChartHelper<T>::loadChartCfg)
    }

    fun requestDisallowInterceptTouchEvent(viewGroups: List<ViewGroup>) {
        helperList.forEach { it.requestDisallowInterceptTouchEvent(viewGroups) }
    }

    fun updateData(dataList: List<T>) {
        helperList.forEach {
            it.updateData(dataList)
            // Recompute the x scale limits after each data change so zoom bounds follow the new
            // data span.
            it.updateChartMinMaxScaleX()
        }
    }

    fun appendData(dataList: List<T>) {
        helperList.forEach {
            it.appendData(dataList)
            it.updateChartMinMaxScaleX()
        }
    }

    fun setTimeType(timeType: TimeType, rangeType: Int? = null) {
        helperList.forEach {
            it.timeType = timeType
            // A null rangeType keeps each helper's current range; only timeType is then changed
            // before setXRange runs.
            rangeType?.let { it1 -> it.rangeType = it1 }
            it.setXRange()
        }
    }

    fun setScaleRangeByTimeType(moveToEnd: Boolean = true) {
        helperList.forEach { it.setScaleRangeByTimeType(moveToEnd) }
    }

    fun setChartXRangeByTimeType() {
        helperList.forEach { it.setChartXVisibleRange() }
    }

    fun updateExtInfoDelay() {
        helperList.forEach { it.updateChartExtInfoDelay() }
    }

    fun destroy() {
        helperList.forEach { it.destroy() }
    }

    fun moveViewToX(timeStamp: Long) {
        helperList.forEach {
            // Each helper's x axis is shifted by its own basicTimeOffset, e.g. timestamp 1000 with
            // offset 400 moves that chart to x 600.
            it.lineChart.moveViewToX((timeStamp - it.basicTimeOffset).toFloat())
        }
    }

    fun updateLabelSetting() {
        helperList.forEach { it.updateLabelSetting() }
    }
}
