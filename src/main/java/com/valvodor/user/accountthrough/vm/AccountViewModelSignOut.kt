/*
 * Signs the user out. It can first notify the server, then clears the token and stored login
 * state, broadcasts the logout and clears family data. It then calls the listener and resets
 * gateway routing to the default endpoint. Last, it runs every registered exception listener.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.util.FamilyManager
import com.valvodor.user.UserApp
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.utils.TokenManager

/**
 * 退出登录
 * @param needLogout 是否需要调用登出接口
 * @param signOutListener 登出完成后的回调
 */
internal suspend fun AccountViewModel.signOut(
    needLogout: Boolean,
    signOutListener: ((isSignSuccess: Boolean) -> Unit)
) {
    Logger.i("退出登录-->signOut--->onCompletion")
    if (needLogout) {
        // The server is only contacted when needLogout is true; the local cleanup below runs in
        // both cases.
        val equipmentInfo =
            AccountEquipmentUtils.getPostEquipmentInfo(action = "logout")
        // 国内版本调用手机登出接口，其他版本上报设备信息
        if (AppUtil.appFlavor == "CN") {
            userRepo.mobileLogout(equipmentInfo)
        } else {
            userRepo.updateUserAccountEquipment(equipmentInfo)
        }
    }

    TokenManager.setToken("")
    // The per-user key uses whatever user id UserUtil returns at this point, after the token has
    // been emptied.
    SpAccessor.put("show_development:" + UserUtil.getUserId(), false)
    SpAccessor.put("token_info", "")
    UserApp.setUserStatus(false)
    LiveDataBus.get().with("userLogOutSuccess").postValue(true)
    FamilyManager.clear()
    // The listener always receives true; at this point the gateway reset below has not yet run.
    signOutListener(true)
    // These two calls empty the saved gateway list and point the Retrofit host back to the default
    // endpoint.
    PartitionManager.saveGatewayList(emptyList())
    PartitionManager.resetRetrofitHost(MileBexConfig.defaultEndPoint)
    CommonApp.exceptionListener.forEach {
        it.invoke()
    }
}
