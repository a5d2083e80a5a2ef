/*
 * Turns ChartDataEntity records into chart entries for each chart helper kind. Every entry's x is
 * the record's timeStamp minus the chart helper's basicTimeOffset, so setBasicTimeOffset should
 * run on that helper before its entries are built. Temperature and light take value1 directly and
 * humidity takes value2. The derived series pass value1 and value2 to MeterUtil and round the
 * result.
 */
package com.valvodor.device.impl.meter.helper

import com.github.mikephil.charting.data.Entry
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.impl.meter.chart.IOMeterMarkerView
import com.valvodor.device.repo.data.ChartDataEntity
import kotlin.math.roundToInt

class Hub2DataHelper : IChartDataHelper<ChartDataEntity> {
    override fun tempToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        // With an offset of 400, a record stamped 1000 lands at x = 600.
        return rawData.map { Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), it.value1.toFloat()) }
    }

    override fun humiToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        return rawData.map { Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), it.value2.toFloat()) }
    }

    override fun absHumiToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        // value2 is truncated to Int before the call, so 45.9 becomes 45. The result is rounded to
        // two decimals: 12.345 becomes 1234.5, then 1235, then 12.35.
        return rawData.map {Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), ((MeterUtil.getAbsHumiValue(it.value1, it.value2.toInt())*100).roundToInt()/100.0).toFloat()) }
    }

    override fun dptToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        // Rounds to one decimal instead: 9.86 becomes 98.6, then 99, then 9.9.
        return rawData.map { Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), ((MeterUtil.getDPTValue(it.value1, it.value2.toInt())*10).roundToInt()/10.0).toFloat()) }
    }

    override fun vpdToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        return rawData.map { Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), ((MeterUtil.getVPDValue(it.value1, it.value2.toInt())*100).roundToInt()/100.0).toFloat()) }
    }

    override fun lightToEntry(chartHelper: MeterChartHelper<ChartDataEntity>, rawData: List<ChartDataEntity>): List<Entry> {
        return rawData.map { Entry((it.timeStamp - chartHelper.basicTimeOffset).toFloat(), it.value1.toFloat()) }
    }

    override fun setBasicTimeOffset(
        chartHelper: MeterChartHelper<ChartDataEntity>,
        list: List<ChartDataEntity>
    ) {
        // The earliest timestamp becomes the offset, so the first point sits at x = 0. An empty
        // list makes the !! throw. Only a marker that is an IOMeterMarkerView gets the same start
        // time.
        val basicStartTime = list.minByOrNull { it.timeStamp }!!.timeStamp
        chartHelper.basicTimeOffset = basicStartTime
        val marker = chartHelper.marker
        if (marker is IOMeterMarkerView) {
            marker.updateBasicStartTime(basicStartTime)
        }
    }
}
