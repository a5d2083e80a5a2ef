/*
 * Uploads the camera grid order and reduces the repo response to a Boolean for observers.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.repo.DeviceRepo

internal class UpdateCamListTask(
    private val camIdFourBean: CamIdFourBean,
    private val result: MutableLiveData<Boolean>
) {

    suspend fun execute() {
        try {
            // run takes the response as its receiver, so the value is true only when statusCode
            // equals the success code. Any other code, or an exception, gives false.
            result.value = DeviceRepo.updateCamList(camIdFourBean).run {
                statusCode == BizStatus.success.code
            }
        } catch (e: Exception) {
            Logger.e("上传摄像头四宫格排序:" + e.message)
            e.printStackTrace()
            result.value = false
        }
    }
}
