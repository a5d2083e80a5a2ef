/*
 * Hands the strip mode colour info to the repository's dealStripColorInfo and sets the LiveData to
 * true only when the response statusCode matches the success code; exceptions are logged with
 * their stack trace and set false.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.repo.DeviceRepo

internal class UpdateStripColorInfoAction(
    private val stripModeColorInfo: StripModeColorInfo,
    private val result: MutableLiveData<Boolean>
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.dealStripColorInfo(stripModeColorInfo)
            result.value = resultJson.statusCode == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新用户Strip 颜色信息出错:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
