/*
 * Saves a favourite light colour through the repository and sets the LiveData to true only when
 * the response's statusCode equals the success code; a thrown exception is logged and sets false,
 * so observers get false rather than no value.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.striplight.bean.LightColorBean
import com.valvodor.device.repo.DeviceRepo

internal class UpdateFavoriteColorAction(
    private val lightColorBean: LightColorBean,
    private val result: MutableLiveData<Boolean>
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.updateFavoriteColor(lightColorBean)
            result.value = resultJson.statusCode == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新light收藏颜色出错:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
