/*
 * Fetches the network-info section of a vacuum's settings and emits it as a Resource, wrapped in
 * the view model's loading state.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.protocol.DeviceUtil

internal suspend fun LiveDataScope<Resource<VacuumDetailInfo>>.getNetWorkInfo(
    deviceType: String,
    model: VacuumViewModel,
    deviceId: String
) {
    val pKey = DeviceUtil.getProductKey(deviceType)
    model.showLoadingState()
    // The same settings request serves the other fetches, and only the single field name in the
    // list differs here.
    emit(
        model.service.getVacuumSettingInfo(
            VacuumGetInfoReq(
                pKey,
                deviceId,
                arrayListOf("networkInfo")
            )
        ).toApiResult()
    )
    model.hideLoadingState()
}
