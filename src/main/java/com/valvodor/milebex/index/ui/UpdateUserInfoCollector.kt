/*
 * Refreshes user info and all meter widgets for each collected temperature unit except -1.
 */
package com.valvodor.milebex.index.ui

import com.valvodor.common.logger.Logger
import com.valvodor.widget.updateAllMeterWidget

import kotlinx.coroutines.flow.FlowCollector

/**
 * 温度单位的收集器：发出值非 -1 时更新用户信息并刷新全部仪表 Widget。
 */
internal class UpdateUserInfoCollector(private val activity: MainActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Logger.d("updateUserInfo", "temp Unit:$value")
        // Emitting 1 logs and triggers both refreshes, while emitting -1 only logs.
        if (value != -1) {
            activity.userViewModel.updateUserInfo(true)
            updateAllMeterWidget(activity)
        }
    }
}
