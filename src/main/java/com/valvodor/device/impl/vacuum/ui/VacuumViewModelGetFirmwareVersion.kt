/*
 * Requests a vacuum's version info and emits the converted result, while the caller's flag decides
 * whether the view model's loading state wraps the call.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.dto.vacuum.VacuumVersionInfo
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.devicemodel.core.bean.VacuumBaseReq

internal suspend fun LiveDataScope<Resource<VacuumVersionInfo>>.getFirmwareVersion(
    deviceType: String,
    isLoading: Boolean,
    model: VacuumViewModel,
    deviceId: String
) {
    val pKey = DeviceUtil.getProductKey(deviceType)
    // Both checks read the same flag, so silent refreshes touch neither show nor hide.
    if (isLoading) {
        model.showLoadingState()
    }
    emit(model.service.checkVacuumVersion(VacuumBaseReq(pKey, deviceId)).toApiResult())
    if (isLoading) {
        model.hideLoadingState()
    }
}
