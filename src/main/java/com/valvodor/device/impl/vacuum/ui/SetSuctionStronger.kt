/*
 * Sends a request that switches the vacuum's AutoBoost setting on or off, showing the view model's
 * loading state while the service call runs and emitting the converted result to the LiveData
 * observer.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumInfoReq
import com.valvodor.device.protocol.DeviceUtil

internal suspend fun LiveDataScope<Resource<Any>>.setSuctionStronger(viewModel: VacuumViewModel, device: IDevice, isTurnOn: Boolean) {
    val productKey = DeviceUtil.getProductKey(device.devType)
    val deviceId = device.uniqueId()
    // The single-entry map carries only this one setting.
    val params = hashMapOf<String?, Any?>("AutoBoost" to isTurnOn)
    viewModel.showLoadingState()
    val response = viewModel.service.setVacuumInfo(VacuumInfoReq(productKey, deviceId, params))
    emit(response.toApiResult())
    viewModel.hideLoadingState()
}
