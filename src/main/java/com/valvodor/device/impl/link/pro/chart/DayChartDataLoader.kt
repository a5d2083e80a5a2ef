/*
 * Saves result via ExtraDataRepo, loads the current year through viewModel.loadRangeDbData clipped
 * to two years back, posts it as a ChartDayBean, and prunes monthKeyCache.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.device.impl.link.pro.bean.ChartDataBean
import com.valvodor.device.impl.link.pro.bean.ChartDayBean
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.ExtraDataRepo
import kotlin.math.max
import org.threeten.bp.LocalDate

internal suspend fun loadDayChartData(
    result: ChartDataBean,
    dayLocalDate: LocalDate,
    viewModel: LinkProChartVM,
    keyString: String,
    monthKeyCache: MutableList<String>,
    daySecond: Long,
) {
    ExtraDataRepo.saveChartData(result.chartList)
    // 最多加载最近两年的数据
    val monthStartSecond =
        (2 * 365 * 24 * 3600 * 1000L).let { (System.currentTimeMillis() - it) / 1000 }
    val secondPair = MeterChartUtil.getCurYearSecond(dayLocalDate)
    // The later bound wins: a year starting before the cutoff is loaded only from the cutoff on.
    val startTime = max(monthStartSecond, secondPair.first)
    val endTime = secondPair.second
    val listData = viewModel.loadRangeDbData(startTime, endTime)

    // 只保留当前月份的缓存 key
    val dropLast = keyString.dropLast(2)
    // keyString minus its last two characters is the prefix; keys not starting with it are
    // removed.
    monthKeyCache.removeAll(MonthKeyFilter(dropLast))
    viewModel.dayChartLiveData.postValue(ChartDayBean(keyString, daySecond, listData))
}
