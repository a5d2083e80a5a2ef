package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.dto.response.FamilyInvateResultInfo
import com.valvodor.space.repo.RoomRepo

internal suspend fun familyInvateMemberFormNetBlock(liveData: MutableLiveData<NetResponse<FamilyInvateResultInfo>>, info: FamilyInvateMemberInfo) {
    try {
        // Assigning value needs the main thread. On an exception the previous value stays and
        // observers get nothing new.
        liveData.value = RoomRepo.familyInvateMemberFormNet(info)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("邀请家庭成员出错,".plus(e.message))
    }
}
