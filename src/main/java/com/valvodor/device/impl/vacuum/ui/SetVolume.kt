/*
 * Sends the chosen volume level to the vacuum through the same setVacuumInfo request, showing the
 * view model's loading state while waiting and emitting the converted response.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumInfoReq
import com.valvodor.device.protocol.DeviceUtil

internal suspend fun LiveDataScope<Resource<Any>>.setVolume(viewModel: VacuumViewModel, device: IDevice, volume: Int) {
    val productKey = DeviceUtil.getProductKey(device.devType)
    val deviceId = device.uniqueId()
    // The Int is passed as given under VolumeLevel, with no range check here.
    val params = hashMapOf<String?, Any?>("VolumeLevel" to volume)
    viewModel.showLoadingState()
    val response = viewModel.service.setVacuumInfo(VacuumInfoReq(productKey, deviceId, params))
    emit(response.toApiResult())
    viewModel.hideLoadingState()
}
