/*
 * Switches the RoomViewModel's selected family by refreshing devices, then scenes, then the home
 * profile, in that order. RoomRepo is pointed at the new family before the fetches so they run
 * against it. Any failing step restores the previous family, shows a retry toast and posts false.
 * Only full success hands all three results to initHomeConfig, stores the family in mCurSelFamily
 * and posts true.
 */
package com.valvodor.space.vm

import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.IDeviceService
import com.valvodor.space.dto.Family
import com.valvodor.space.repo.RoomRepo

/**
 * RoomViewModel switchSelectedFamily
 */
internal suspend fun RoomViewModel.switchSelectedFamily(
    needLoading: Boolean,
    family: Family,
    switchFamily: Boolean,
    isSwitchSuccess: MutableLiveData<Boolean>,
) {
    if (needLoading) showLoadingState()
    // Saved so each failure branch can put RoomRepo back on the earlier selection.
    val oldFamily = mCurSelFamily
    RoomRepo.resetCurSelFamily(family)
    //刷新设备
    val repoResponse = IDeviceService.getInstance()?.fetchDeviceInCurFamily(switchFamily)

    // A missing device service counts as failure, just like a false first value.
    if (repoResponse == null || !repoResponse.first) {

        RoomRepo.resetCurSelFamily(oldFamily)
        showToast(R.string.error_try_again)
        isSwitchSuccess.postValue(false)
        if (needLoading) hideLoadingState()
        return
    }
    //刷新场景
    val repoResponseScene = IDeviceService.getInstance()?.fetchSceneInCurFamily()
    if (repoResponseScene == null || !repoResponseScene.first) {

        RoomRepo.resetCurSelFamily(oldFamily)
        showToast(R.string.error_try_again)
        isSwitchSuccess.postValue(false)
        if (needLoading) hideLoadingState()
        return
    }
    val response = RoomRepo.getHomeProfile()
    if (response.first) {
        IAppService.getInstance()?.initHomeConfig(
            family.groupID,
            response.second!!, repoResponse.second,
            repoResponseScene.second
        )
        // On failure mCurSelFamily is never touched, so it keeps the old family.
        mCurSelFamily = family
        isSwitchSuccess.postValue(true)

    } else {
        RoomRepo.resetCurSelFamily(oldFamily)

        showToast(R.string.error_try_again)
        isSwitchSuccess.postValue(false)
    }
    // Both profile outcomes reach here, so loading is hidden exactly once on this path.
    if (needLoading) hideLoadingState()
}
