/*
 * Resets a vacuum's clean policy with a caller-built schedule list and emits the result, wrapped
 * in the view model's loading state.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.dto.vacuum.VacuumScheduleBean

internal suspend fun LiveDataScope<Resource<VacuumScheduleBean>>.deleteNoDisturbTime(
    model: VacuumViewModel,
    deviceType: String?,
    deviceId: String?,
    finalList: MutableList<VacuumScheduleBean.Value>
) {
    // Missing ids emit one error, and loading is never shown.
    if (deviceType == null || deviceId == null) {
        emit(Resource.error())
        return
    }
    model.showLoadingState()
    emit(model.resetCleanPolicy(deviceType, deviceId, finalList, false))
    model.hideLoadingState()
}
