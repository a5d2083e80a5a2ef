/*
 * Sends the given schedule list for the device to the view model's resetCleanPolicy and emits the
 * returned resource, with the loading state shown only around that call.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.dto.vacuum.VacuumScheduleBean

internal suspend fun LiveDataScope<Resource<VacuumScheduleBean>>.updateNoDisturbTime(
    viewModel: VacuumViewModel,
    deviceType: String?,
    deviceId: String?,
    scheduleList: List<VacuumScheduleBean.Value>
) {
    // Without a device type and id there is nothing to update
    if (deviceType == null || deviceId == null) {
        // The error goes out before any loading state is shown, so there is none to hide.
        emit(Resource.error())
        return
    }
    viewModel.showLoadingState()
    val response = viewModel.resetCleanPolicy(deviceType, deviceId, scheduleList, false)
    emit(response)
    viewModel.hideLoadingState()
}
