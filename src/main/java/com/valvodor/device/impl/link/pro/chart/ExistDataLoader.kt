/*
 * Asks DeviceRepo which entries exist for the view model's device and data type in the given year
 * and month, and posts the response body with that year and month as a CamDateMarkInfo on
 * dateMarkLiveData. isShowLoad controls the loading flag and failure messages; isRefresh adds a
 * success message. The loading flag is cleared in finally, so it resets on success, failure and
 * exception.
 */
package com.valvodor.device.impl.link.pro.chart

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.DeviceRepo
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadExistData(
    isShowLoad: Boolean,
    viewModel: LinkProChartVM,
    year: Int,
    month: Int,
    isRefresh: Boolean,
) {
    try {
        if (isShowLoad) {
            viewModel.loadingState.postValue(true)
        }
        val response =
            DeviceRepo.existLinkProData(
                DeviceType.WoHub2.code,
                MeterChartUtil.getLinkProExistReq(viewModel.deviceMac, viewModel.dataType, year, month),
            )
        // A failed business status without isShowLoad posts nothing, leaving a background check
        // silent.
        if (response.isSuccessBiz) {
            val dateMarkInfo: CamDateMarkInfo =
                CamDateMarkInfo(
                    year,
                    month,
                    response.body.toMutableList(),
                )
            viewModel.dateMarkLiveData.postValue(dateMarkInfo)
            // Date marks are posted either way; the sync success message only on refresh.
            if (isRefresh) {
                viewModel.stateLiveData.postValue(
                    BaseViewModel.StateBean(
                        resIdToString(R.string.smart_lock_log_sync_success),
                        BizStatus.success.code,
                    ),
                )
            }
        } else if (isShowLoad) {
            viewModel.stateLiveData.postValue(BaseViewModel.StateBean(resIdToString(R.string.load_fail_please_refresh)))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Exceptions other than cancellation are logged here and never rethrown to the caller.
        Logger.e("OkHttp", "查询范围内是否有温湿度/光照失败: ${e.message}")
        if (isShowLoad) {
            viewModel.stateLiveData.postValue(BaseViewModel.StateBean(resIdToString(R.string.load_fail_please_refresh)))
        }
    } finally {
        if (isShowLoad) {
            viewModel.loadingState.postValue(false)
        }
    }
}
