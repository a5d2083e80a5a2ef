/*
 * Provides chart and export helpers for meter temperature and humidity data: placing a chart
 * marker popup, building export header and row arrays, finding month and year bounds in local
 * epoch seconds, sizing progress steps and parallel database reads, and thinning data to a
 * sampling interval. The methods keep no state of their own. addFilteredData takes an anchor item
 * and returns the last item it emitted, which has the same type as that anchor.
 */
package com.valvodor.device.impl.meter.util

import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DateUtils
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.link.pro.bean.LinkProExistReq
import com.valvodor.device.repo.data.IMeterChartData
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

object MeterChartUtil {
    /**
     * Scaling factor for getProgressStep: a span of one 365-day year maps to 50 steps.
     */
    const val YEAR_COST_TIME = 50
    fun setMarkerPosition(valueView: View, markerContent: View, posX: Float) {
        // Posting defers the block to the view's message queue, so the width reads happen after
        // pending layout work rather than at call time.
        markerContent.post {
            // The marker is centered on posX and then clamped to the range from 0 to parentWidth
            // minus markerWidth; for example, posX 20 with a 100 px marker gives -30, which is
            // clamped to 0.
            val contentPosX = posX - markerContent.width / 2
            var realPosX = max(contentPosX, 0f)
            if (markerContent.parent is View) {
                val maxPosX = (((markerContent.parent) as View).width - markerContent.width).toFloat()
                realPosX = min(realPosX, maxPosX)
                Logger.d("maxPosX=$maxPosX")
            }
            Logger.d("posXUpdate--posX:$posX--realPosX:$realPosX--actPosX:$contentPosX")
            markerContent.translationX = realPosX
            // The marker is shown and the value view hidden only when both views have the same
            // visibility; mixed states are left unchanged.
            when {
                markerContent.visibility == View.INVISIBLE && valueView.visibility == View.INVISIBLE -> {
                    setMarkerVisible(true, valueView, markerContent)
                }
                markerContent.visibility == View.VISIBLE && valueView.visibility == View.VISIBLE -> {
                    setMarkerVisible(true, valueView, markerContent)
                }
            }
        }
    }

    /**
     * The column order must match the array built by getTHExportData, and the unit labels use the
     * same MeterUtil.isUnitC() check.
     */
    fun getTHExportHead(): Array<String> {
        val isUnitC = MeterUtil.isUnitC()
        return arrayOf(
            "Date",
            if (isUnitC) "Temperature_Celsius(℃)" else "Temperature_Fahrenheit(℉)",
            "Relative_Humidity(%)" ,
            if (isUnitC) "DPT(℃)" else "DPT(℉)",
            "VPD(kPa)",
            "Abs Humidity(g/m³)"
        )
    }
    fun getTHExportData(timeStamp:Long, temperature: Float, humidity:Int):Array<String>{
        val date=DateUtils.getCommonDateTimeBySecond(timeStamp)
        val isUnitC= MeterUtil.isUnitC()
        // DPT is rounded to one decimal before any unit conversion; for example, 12.34 becomes
        // 123.4, then 123, then 12.3.
        val dpt=(MeterUtil.getDPTValue(temperature,humidity)*10).roundToInt()/10.0
        val vpd=MeterUtil.getVPDValue(temperature,humidity)
        val avaHumidity=MeterUtil.getAbsHumiValue(temperature,humidity)
        //单位转换
       val (resultTemp,resultDpt)= if(isUnitC) temperature to dpt else celsiusToFahrenheit(temperature) to celsiusToFahrenheit(dpt.toFloat())
        return arrayOf(
            date,
            String.format(Locale.getDefault(), "%.1f", resultTemp),
            humidity.toString(),
            String.format(Locale.getDefault(), "%.1f", resultDpt),
            String.format(Locale.getDefault(), "%.2f", vpd),
            String.format(Locale.getDefault(), "%.2f", avaHumidity)
        )
    }
    /**
     * 获取当前日期的当前月[开始时间,结束时间]的时间戳
     */
    fun getCurMonthSecond(dayLocalDate: LocalDate): Pair<Long, Long> {
        val startDate = dayLocalDate.withDayOfMonth(1)
        val startTime = startDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond

        // The end is the first second of the next month minus one, so both ends are inclusive; for
        // any day in a leap-year February, the end is 23:59:59 on the 29th in the system time
        // zone.
        val endTime = startDate.plusMonths(1).withDayOfMonth(1)
            .atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond - 1

        return startTime to endTime
    }

    /**
     * 获取当前日期的当前年[开始时间,结束时间]的时间戳
     */
    fun getCurYearSecond(date: LocalDate): Pair<Long, Long> {
        val startDate = date.withDayOfYear(1)
        val startTime = startDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond

        // Twelve months after the first day of the year is the next first of January, so the end
        // is the last second of this year.
        val endTime = startDate.plusMonths(12).withDayOfMonth(1)
            .atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond - 1

        return startTime to endTime
    }
    /**
     * 获取进度步长
     */
    fun getProgressStep(diff:Long):Int{
        // For example, a one-year diff gives stepNumber 50 and a step of 100/50 = 2, while a
        // 30-day diff gives 4, which is raised to 10 and yields a step of 10; the result always
        // lies between 2 and 10.
        val stepNumber = (YEAR_COST_TIME * diff / (365 * 24 * 60 * 60)).toInt()
        val step = 100/max(stepNumber,10)
        return when {
            step < 2 -> {
                2
            }
            step>10->{
                10
            }
            else -> step
        }
    }

    /**
     * Keeps only items whose timeKey is not in cacheSet, and only the first item for any repeated
     * timeKey; cacheSet itself is not modified. resultList must not be empty, because minOf and
     * maxOf throw on an empty list.
     */
    fun <T : IMeterChartData> getNewDataList(
        resultList: List<T>,
        cacheSet: HashSet<Long>
    ): List<T> {
        val minTime = resultList.minOf { it.timeKey }
        val maxTime = resultList.maxOf { it.timeKey }

        val needDeleteList = cacheSet.filter { it in minTime..maxTime }

        val needDeleteSet = needDeleteList.toHashSet()

        return resultList.filter {
            needDeleteSet.add(it.timeKey)
        }
    }

    fun getLinkProExistReq(
        deviceMac: String,
        dataType: String,
        year: Int,
        month: Int
    ): LinkProExistReq {
        // Dates are sent as yyyyMMdd, from the first day to the last day of the month; a month
        // outside 1..12 makes LocalDate.of throw.
        val localDate = LocalDate.of(year, month, 1)
        val endDate = localDate.plusMonths(1).minusDays(1)
        // The offset is taken at the current instant and truncated to whole hours toward zero, so
        // +5:30 becomes "5" and daylight saving time is included.
        val currentTimeZoneOffset =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60 / 60
        return LinkProExistReq(
            DeviceController.simplifyMac(deviceMac),
            dataType,
            localDate.toString().replace("-", ""),
            endDate.toString().replace("-", ""),
            currentTimeZoneOffset.toString()
        )
    }
    /**
     * 获取并行任务数量和每个任务的时间跨度
     */
    fun getDBTimes(dataCount: Long, firstDataTime: Long, lastDataTime: Long): Pair<Long, Long> {
        // For example, 120000 rows on 8 cores give maxThread 7 and dbThread min(3, 7) = 3, so each
        // task covers a third of the time span; integer division drops any remainder seconds.
        val maxThread = max(Runtime.getRuntime().availableProcessors() - 1, 1)
        //数据库线程数 不少于5W条以下数据
        val dbThread = min(dataCount / 50000 + 1, maxThread.toLong())

        var avgSum = (lastDataTime - firstDataTime) / dbThread
        return dbThread to avgSum
    }
    fun <T : IMeterChartData> addFilteredData(
        meterDataList: List<T>,
        data: MutableCollection<Array<String>>,
        interval: Long,
        lastNodeData: T?,
        formatMeterData: (T) -> Array<String>
    ): T? {

        // Gaps are compared in whole minutes, so sub-minute parts of timeKey are ignored.
        val intervalMin = (interval / 60).toInt()
        // With no previous anchor, the first item becomes the anchor and is not emitted, so
        // meterDataList must then be non-empty.
        val startIndex = if (lastNodeData == null) 1 else 0
        var lastNodeData = lastNodeData ?: meterDataList[0]
        var lastAddData: T? = null

        for (x in startIndex..meterDataList.lastIndex) {
            val meterData = meterDataList[x]
            val timeIntervalMin = (meterData.timeKey / 60 - lastNodeData.timeKey / 60).toInt()
            // An item is emitted and becomes the new anchor when its minute gap from the anchor is
            // a nonzero multiple of intervalMin; with intervalMin 15 and an anchor at 10:00, 10:05
            // is skipped, 10:45 is emitted, and 11:00 is then measured from 10:45. The method
            // returns null if nothing was emitted.
            when {
                timeIntervalMin == intervalMin -> {
                    data.add(formatMeterData(meterData))
                    lastNodeData = meterData
                    lastAddData = meterData
                }
                timeIntervalMin % intervalMin == 0 && timeIntervalMin != 0 -> {
                    data.add(formatMeterData(meterData))
                    lastNodeData = meterData
                    lastAddData = meterData
                }
            }
        }
        return lastAddData
    }
    /**
     * 获取时间间隔
     */
    fun getInterval(context: Context, text: String): Long {
        // Labels are compared against localized strings, so text must come from the same
        // resources; any other text falls back to 60 seconds.
        return when (text) {
            context.getString(R.string.one_min) -> 60
            context.getString(R.string.fifteen_mins) -> 900
            context.getString(R.string.thirty_mins) -> 1800
            context.getString(R.string.one_hour) -> 3600
            context.getString(R.string.twelve_hours) -> 3600 * 12
            context.getString(R.string.twenty_four_hours) -> 3600 * 24
            else -> 60
        }.toLong()
    }

    /**
     * The two views are always set to opposite visibility, and a null view is skipped.
     */
    fun setMarkerVisible(visible:Boolean, valueView:View?, markerView:View?){
        markerView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        valueView?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }
}
