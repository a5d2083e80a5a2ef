/*
 * Uploads the current family's home configuration to the server as one step of a Boolean flow. The
 * HomeConfigUtils.uploading flag makes overlapping calls return at once without emitting. On
 * success, the server's profileVersion is copied into the local config, the config is saved and
 * true is emitted. On failure, a retry toast is shown and a home-data reload is posted, and
 * nothing is emitted.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import cn.valvodor.milebex.R
import com.valvodor.milebex.App
import com.milebex.ui.toast.SBToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.uploadHomeConfig() {
    if (HomeConfigUtils.uploading) {
        Logger.d(HomeConfigUtils.TAG, "正在上传home config")
        return
    }
    HomeConfigUtils.uploading = true
    try {
    val familyId = FamilyManager.getCurFamilyId()
    val config = HomeConfigUtils.homeConfig
    val response =
        RoomRepo.updateHomeProfile(familyId, config)
    if (response.first) {
        Logger.d(HomeConfigUtils.TAG, "上传首页配置数据成功")
        config.profileVersion = response.second!!.profileVersion
        HomeConfigUtils.saveHomeConfig()
        emit(true)
    } else {
        SBToast.showToast(
            ActivityUtils.getTopActivity() ?: App.instance,
            R.string.error_try_again
        )
        LiveDataBus.get().with(LiveDataConst.reloadHomeData).postValue(true)
        Logger.d(HomeConfigUtils.TAG, "上传首页配置失败")
    }
    } finally {
        // Cleared in finally so that an exception from the request does not leave later uploads
        // blocked.
        HomeConfigUtils.uploading = false
    }
}
