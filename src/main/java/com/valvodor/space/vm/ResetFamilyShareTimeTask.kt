/*
 * Forwards the revoke info to RoomRepo.resetFamilyShareTime and hands whatever response it returns
 * to the LiveData observers.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.dto.response.FamilyResetFamilyTimeResultInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.common.net.BizStatus

/**
 * 请求后台重置该家庭的分享时间，并把结果写入 liveData
 */
suspend fun resetFamilyShareTimeTask(
    liveData: MutableLiveData<NetResponse<FamilyResetFamilyTimeResultInfo>>,
    revokeInfo: RevokeShareInfo,
) {
    // Any exception is logged and posted as BizStatus.unknownError's code.
    try {
        val result = RoomRepo.resetFamilyShareTime(revokeInfo)
        // Assigned through value rather than postValue, so the caller must resume on the main
        // thread; the repo's response is passed on unchanged, failure codes included.
        liveData.value = result
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("家庭重置分享时间出错," + e.message)
        liveData.value = NetResponse(BizStatus.unknownError.code, e.message.orEmpty())
    }
}
