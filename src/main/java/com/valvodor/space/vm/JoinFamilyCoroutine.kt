package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.repo.RoomRepo

import kotlin.jvm.internal.Ref

/**
 * Joins a family and posts the response status code; errors are only logged.
 */
internal suspend fun joinFamilyCoroutine(liveData: Ref.ObjectRef<MutableLiveData<Int>>, joinFamilyInfo: JoinFamilyInfo) {
    // A thrown call posts nothing, so observers see no value change for a failed join.
    try {
        val data = liveData.element
        val response = RoomRepo.joinFamily(joinFamilyInfo)
        data.value = response.statusCode
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("加入某个家庭组出错," + e.message)
    }
}
