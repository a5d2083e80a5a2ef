/*
 * Asks the server which dates in a year and month have temperature and humidity data, and posts
 * them as date marks. The loading indicator and failure messages appear only when isShowLoad is
 * set, and a success message appears only on refresh.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.DeviceRepo
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun OutdoorSensorChartDataViewModel.loadExistData(isShowLoad: Boolean, year: Int, month: Int, isRefresh: Boolean) {
            try {
                if (isShowLoad) {
                    setLoading(true)
                }
                val netResponse = DeviceRepo.existLinkProData(
                    meterDevice.deviceType.code,
                    MeterChartUtil.getLinkProExistReq(
                        meterDevice.deviceMac,
                        "temHumidity",
                        year,
                        month
                    )
                )
                if (netResponse.isSuccessBiz()) {
                    // The body is copied into a new mutable list for the mark info.
                    val camDateMarkInfo = CamDateMarkInfo(year, month, netResponse.body.toMutableList())
                    dateMarkLiveData.postValue(camDateMarkInfo)
                    if (isRefresh) {
                        _msgResId.postValue(R.string.smart_lock_log_sync_success)
                    }
                } else {
                    // Without a shown load, failure stays silent.
                    if (isShowLoad) {
                        _msgResId.postValue(R.string.load_fail_please_refresh)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e("OkHttp", "查询范围内是否有温湿度/光照失败")
                if (isShowLoad) {
                    _msgResId.postValue(R.string.load_fail_please_refresh)
                }
            } finally {
                // Runs after success, failure and cancellation, so a shown indicator is cleared in
                // every case.
                if (isShowLoad) {
                    setLoading(false)
                }
            }
        }
