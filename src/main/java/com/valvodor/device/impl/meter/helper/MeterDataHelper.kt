/*
 * Turns lists of MeterData readings into MPAndroidChart entries, one mapping per measured
 * quantity, for the meter chart helpers. Each entry's x is the reading's timestamp minus the chart
 * helper's basicTimeOffset, and its y is the quantity, with derived values rounded first.
 * setBasicTimeOffset sets that shared offset from the earliest reading and passes it to the marker
 * view. It should run on the data before any of the entry mappings, because they all read the
 * offset.
 */
package com.valvodor.device.impl.meter.helper

import com.github.mikephil.charting.data.Entry
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView
import com.valvodor.device.impl.meter.device.getAbsHumiValue
import com.valvodor.device.impl.meter.device.getDPTValue
import com.valvodor.device.impl.meter.device.getVPDValue
import com.valvodor.device.repo.data.MeterData

import kotlin.math.roundToInt

class MeterDataHelper : IChartDataHelper<MeterData> {

    /**
     * Subtracting the offset keeps x small, so the Float cast loses less precision than a raw
     * timestamp would. For example, timestamps 1000 and 1060 with offset 1000 become x = 0 and 60.
     */
    override fun tempToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return rawData.map {
            Entry(
                it.timeStamp.minus(chartHelper.basicTimeOffset).toFloat(),
                it.temperature
            )
        }
    }

    override fun humiToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return rawData.map {
            Entry(
                it.timeStamp.minus(chartHelper.basicTimeOffset).toFloat(),
                it.humidity.toFloat()
            )
        }
    }

    override fun absHumiToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return rawData.map {
            // Rounds to two decimals before building the entry. For example, 1.236 becomes 123.6,
            // rounds to 124, and ends as 1.24.
            val absHumiValue = (it.getAbsHumiValue() * 100).roundToInt() / 100.0
            Entry(
                it.timeStamp.minus(chartHelper.basicTimeOffset).toFloat(),
                absHumiValue.toFloat(),
            )
        }
    }

    override fun dptToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return rawData.map {
            // Dew point is rounded to one decimal instead. For example, 12.34 becomes 123.4,
            // rounds to 123, and ends as 12.3.
            val dptValue = (it.getDPTValue() * 10).roundToInt() / 10.0
            Entry(
                it.timeStamp.minus(chartHelper.basicTimeOffset).toFloat(),
                dptValue.toFloat(),
            )
        }
    }

    override fun vpdToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return rawData.map {
            val vpdValue = (it.getVPDValue() * 100).roundToInt() / 100.0
            Entry(
                it.timeStamp.minus(chartHelper.basicTimeOffset).toFloat(),
                vpdValue.toFloat(),
            )
        }
    }

    /**
     * Light has no series for this data type, so the chart for it gets no points.
     */
    override fun lightToEntry(chartHelper: MeterChartHelper<MeterData>, rawData: List<MeterData>): List<Entry> {
        return emptyList()
    }

    /**
     * The list must not be empty, because the !! on the minimum throws when there is no reading.
     */
    override fun setBasicTimeOffset(chartHelper: MeterChartHelper<MeterData>, list: List<MeterData>) {
        // 基准时间戳设置为当前点中最小的时间戳
        val timeStamp = list.minByOrNull { it.timeStamp }!!.timeStamp
        chartHelper.basicTimeOffset = timeStamp
        // 更新坐标原点
        val marker = chartHelper.marker
        // Only IOMeterMarkerView gets the new origin, so its times line up with the shifted x
        // values. Any other marker is left untouched.
        if (marker is IOMeterMarkerView) {
            marker.updateBasicStartTime(timeStamp)
        }
    }

}
