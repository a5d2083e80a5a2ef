/*
 * Passes the member remark update's NetResponse straight to the LiveData, so observers read the
 * status themselves. On an exception a synthetic response is posted instead, carrying the
 * exception message, or an empty string when the message is null.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.space.dto.FamilyMemberReMarkInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.common.net.BizStatus

/**
 * RoomViewModel updateMemberAlias
 * @param isNicknameModifySuccess
 * @param familyMemberReMarkInfo
 */
internal suspend fun RoomViewModel.updateMemberAlias(
    isNicknameModifySuccess: MutableLiveData<NetResponse<Any>>,
    familyMemberReMarkInfo: FamilyMemberReMarkInfo
) {
    try {
        val response = RoomRepo.updateMemberAlias(familyMemberReMarkInfo)
        // setValue needs the main thread, so callers must run this there.
        isNicknameModifySuccess.value = response
    } catch (e: Exception) {
        // An exception posts BizStatus.unknownError's code.
        e.printStackTrace()
        Logger.e("更改家庭成员备注出错,${e.message}")
        isNicknameModifySuccess.value = NetResponse(BizStatus.unknownError.code, e.message.orEmpty())
    }
}
