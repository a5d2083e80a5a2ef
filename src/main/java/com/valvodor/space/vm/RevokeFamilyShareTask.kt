package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.repo.RoomRepo

/**
 * 撤销家庭分享，liveData 收到是否成功
 */
suspend fun revokeFamilyShareTask(
    liveData: MutableLiveData<Boolean>,
    revokeInfo: RevokeShareInfo
) {
    try {
        val result = RoomRepo.revokeFamilyShare(revokeInfo)
        // True only when the status code equals BizStatus.success. On exception, liveData receives
        // false.
        liveData.value = result.statusCode == BizStatus.success.code
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("家庭撤销分享出错," + e.message)
        liveData.value = false
    }
}
