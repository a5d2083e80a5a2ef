/*
 * Reads a vacuum's settings for a given device and emits the converted result, with the view
 * model's loading state around the request.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.protocol.DeviceUtil

internal suspend fun LiveDataScope<Resource<VacuumDetailInfo>>.getSettingInfo(
    device: IDevice,
    model: VacuumViewModel
) {
    // Type and id both come from the device object, unlike the sibling fetches that take them as
    // arguments.
    val deviceType = device.devType
    val pKey = DeviceUtil.getProductKey(deviceType)
    val deviceId = device.uniqueId()
    model.showLoadingState()
    emit(
        model.service.getVacuumSettingInfo(
            VacuumGetInfoReq(
                pKey,
                deviceId,
                arrayListOf("")
            )
        ).toApiResult()
    )
    model.hideLoadingState()
}
