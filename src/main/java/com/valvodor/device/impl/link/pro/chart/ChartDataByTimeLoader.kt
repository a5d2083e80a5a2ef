/*
 * Calls viewModel.getLinkProData for each (start, end) pair in order, concatenates the chartLists,
 * and returns one ChartDataBean spanning the first pair's start to the last pair's end.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.link.pro.bean.ChartDataBean
import com.valvodor.device.repo.data.ChartDataEntity

// 依次拉取每个时间段的数据并合并，任一段失败时记录其错误码
internal suspend fun loadChartDataByTime(
    mJobInfoList: ArrayList<Pair<Long, Long>>,
    viewModel: LinkProChartVM,
): ChartDataBean {
    Logger.d("loadMore", "mJobInfoList size =${mJobInfoList.size}")

    val list = mutableListOf<ChartDataEntity>()
    // A failing chunk overwrites this, so the last failure's code wins; that chunk's chartList is
    // still appended.
    var code = BizStatus.success.code

    mJobInfoList.forEach { pair ->
        val dataStart = pair.first
        val dataEnd = pair.second
        val childResult = viewModel.getLinkProData(dataStart, dataEnd)

        list.addAll(childResult.chartList)
        if (childResult.code != BizStatus.success.code) {
            code = childResult.code
        }
    }

    // first() and last() throw on an empty mJobInfoList.
    return ChartDataBean(
        code,
        list,
        mJobInfoList.first().first,
        mJobInfoList.last().second,
        null,
    )
}
