/*
 * Fetches a vacuum's clean-policy list and emits it as a Resource, with the view model's loading
 * state shown only around the request.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.protocol.DeviceUtil

internal suspend fun LiveDataScope<Resource<VacuumDetailInfo>>.getAllScheduleTimeList(
    deviceType: String,
    model: VacuumViewModel,
    deviceId: String
) {
    // The request carries the product key looked up from the device type, not the type itself.
    val pKey = DeviceUtil.getProductKey(deviceType)
    model.showLoadingState()
    emit(
        model.service.getVacuumSettingInfo(
            VacuumGetInfoReq(
                pKey,
                deviceId,
                arrayListOf("CleanPolicyList")
            )
        ).toApiResult()
    )
    model.hideLoadingState()
}
