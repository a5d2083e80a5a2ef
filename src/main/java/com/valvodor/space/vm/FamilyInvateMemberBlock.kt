/*
 * Sends a member invitation through the repository and sets on the caller's LiveData either the
 * server's response or an error response built from the exception, so observers get one value per
 * call.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.dto.response.FamilyInvateResultInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.common.net.BizStatus

internal suspend fun familyInvateMemberFormNetBlock(liveData: MutableLiveData<NetResponse<FamilyInvateResultInfo>>, info: FamilyInvateMemberInfo) {
    try {
        // Assigning value needs the main thread. An exception posts BizStatus.unknownError's code.
        liveData.value = RoomRepo.familyInvateMemberFormNet(info)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("邀请家庭成员出错,".plus(e.message))
        // The message falls back to empty when the exception has none.
        liveData.value = NetResponse(BizStatus.unknownError.code, e.message.orEmpty())
    }
}
