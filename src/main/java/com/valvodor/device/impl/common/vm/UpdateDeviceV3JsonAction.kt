/*
 * Passes the JSON array to the repository and sets the LiveData to whatever Boolean it returns;
 * any exception is logged instead and yields false.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONArray
import com.valvodor.common.logger.Logger
import com.valvodor.device.repo.DeviceRepo

internal class UpdateDeviceV3JsonAction(
    private val result: MutableLiveData<Boolean>,
    private val jsonObject: JSONArray
) {


    suspend fun run() {
        try {
            val resultJson = DeviceRepo.updateDeviceV3Json(jsonObject)
            // Assigning value calls setValue, which requires the main thread.
            result.value = resultJson
        } catch (e: Exception) {
            Logger.e("更新设备信息:" + e.message)
            e.printStackTrace()
            result.value = false
        }

    }
}
