package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.repo.RoomRepo

import kotlin.jvm.internal.Ref
import com.valvodor.common.net.BizStatus

/**
 * Joins a family and posts the response status code; a thrown call posts BizStatus.unknownError's code.
 */
internal suspend fun joinFamilyCoroutine(liveData: Ref.ObjectRef<MutableLiveData<Int>>, joinFamilyInfo: JoinFamilyInfo) {
    try {
        val data = liveData.element
        val response = RoomRepo.joinFamily(joinFamilyInfo)
        data.value = response.statusCode
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("加入某个家庭组出错," + e.message)
        liveData.element.value = BizStatus.unknownError.code
    }
}
