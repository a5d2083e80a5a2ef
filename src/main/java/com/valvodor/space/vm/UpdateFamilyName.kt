/*
 * Sends a family name change through RoomRepo and reports a Boolean on the LiveData. True is
 * posted only for BizStatus.success.code; any other status gives false.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.repo.RoomRepo

/**
 * RoomViewModel updateFamilyName
 * @param familyGroupReq
 * @param isNicknameModifySuccess
 */
internal suspend fun RoomViewModel.updateFamilyName(
    isNicknameModifySuccess: MutableLiveData<Boolean>,
    familyGroupReq: FamilyGroupNameInfo
) {
    try {
        val response = RoomRepo.updateFamilyName(familyGroupReq)
        if (response.statusCode == BizStatus.success.code) {
            // setValue needs the main thread, so the calling coroutine must resume on it.
            isNicknameModifySuccess.value = true
        } else {
            isNicknameModifySuccess.value = false
        }
    } catch (e: Exception) {
        // A thrown exception reports false, as a failed status does.
        e.printStackTrace()
        Logger.e("更改家庭信息备注出错,${e.message}")
        isNicknameModifySuccess.value = false
    }
}
