/*
 * Loads the camera four-grid order for a family and posts the response body on success. It posts
 * null on a non-success status or on an exception.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.repo.DeviceRepo

/**
 * 获取摄像头四宫格排序
 */
internal suspend fun DeviceViewModel.getCamFourList(familySomeInfo: FamilySomeInfo, result: MutableLiveData<CamIdFourBean>) {
    try {
        val response = DeviceRepo.getCamFourList(familySomeInfo)
        result.value = if (response.statusCode == BizStatus.success.code) {
            response.body
        } else {
            // Observers must handle null, which stands for any failure, including a request that
            // was answered.
            null
        }
    } catch (e: Exception) {
        Logger.e("获取摄像头四宫格排序:" + e.message)
        e.printStackTrace()
        result.value = null
    }
}
