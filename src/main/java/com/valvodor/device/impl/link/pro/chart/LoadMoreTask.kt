/*
 * Awaits every deferred chart download, stores each result's chart list, raises the caller-held
 * isFail flag for any non-success code, then posts the stored year ending at endTime to the view
 * model's full meter data.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.link.pro.bean.ChartDataBean
import com.valvodor.device.repo.ExtraDataRepo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

class LoadMoreTask(
    private val deferredList: List<Deferred<ChartDataBean>>,
    private val endTime: Long,
    private val vm: LinkProChartVM,
    private val isFail: Ref.BooleanRef
) {

    suspend fun run() {
        val results = deferredList.awaitAll()
        results.forEach {
            // Saving precedes the code check, so a failed result's chart list is stored as well.
            ExtraDataRepo.saveChartData(it.chartList)
            if (it.code != BizStatus.success.code) {
                isFail.element = true
                Logger.e("Hub2 ${vm.dataType}图表LoadMore失败，错误码：${it.code} 错误信息：${it.errorMsg}")
            }
        }
        // Reload the last 365 days (in seconds) up to endTime
        val startTime = endTime - 31536000
        vm._fullMeterData.postValue(vm.loadRangeDbData(startTime, endTime))
    }
}
