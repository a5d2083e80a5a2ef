/*
 * Runs the create-family network request and writes its status code into this MutableLiveData;
 * because it assigns value directly, it must run on the main thread.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.common.net.BizStatus

/**
 * On an exception the value is BizStatus.unknownError's code.
 */
suspend fun MutableLiveData<Int>.createFamilyLive(createFamilyInfo:CreateFamilyInfo) {
    try {
        val response = RoomRepo.createFamilyFormNet(createFamilyInfo)
        this.value = response.statusCode
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("创建某个家庭出错," + e.message)
        this.value = BizStatus.unknownError.code
    }
}
