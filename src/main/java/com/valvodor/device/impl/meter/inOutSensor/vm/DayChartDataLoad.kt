/*
 * Prepares day chart data: saves any meter rows carried in the result, loads stored rows in a
 * range capped at two years back, trims the month key cache, and posts filtered rows with the day
 * key and seconds.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.link.pro.bean.ChartDayBean
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import org.threeten.bp.LocalDate

 internal suspend fun OutdoorSensorChartDataViewModel.loadDayChartData(result: Any?, dayLocalDate: LocalDate, keyString: String, monthKeyCache: MutableList<String>, daySecond: Long) {
        // The result must be a Pair whose second value is the meter list; any other shape skips
        // saving.
        val pair = result as? Pair<*, *>
        val data = pair?.second as? MutableList<MeterData>
        if (!data.isNullOrEmpty()) {
            ExtraDataRepo.saveMeterData(data)
        }
        // 获取当前时间戳和两年前的时间戳
        val endTime = System.currentTimeMillis()/1000
        val startTime = endTime - 730 * 24 * 60 * 60
        val curYearSecondRange = MeterChartUtil.getCurYearSecond(dayLocalDate!!)

        // The window starts at the later of the two-year cutoff and the range start, and ends at
        // the range end.
        val realStartTime: Long = maxOf(startTime, curYearSecondRange.first)
        val realEndTime: Long = curYearSecondRange.second

        val oneYearData = meterDevice.loadRangeDbData(coroutineDispatcher, realStartTime, realEndTime)
        //只保留此天所在月份的key
        monthKeyCache.removeAll { !it.startsWith(keyString.dropLast(2)) }
        Logger.d("getDayChartData -----> oneYearData:" + oneYearData.size)
        dayChartLiveData.postValue(
            ChartDayBean(
                keyString,
                daySecond,
                filterData(oneYearData)
            )
        )

    }
