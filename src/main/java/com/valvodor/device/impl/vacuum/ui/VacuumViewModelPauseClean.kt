/*
 * Pauses a vacuum's cleaning through the device repository, emitting show-loading, the result and
 * hide-loading in that order.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.repo.DeviceRepo

internal suspend fun LiveDataScope<Resource<Any>>.pauseClean(device: IDevice) {
    // Loading is signalled through the emitted Resource, not through the view model.
    emit(Resource.showLoading())
    // Passing false to startVacuumClean pauses the cleaning
    emit(DeviceRepo.startVacuumClean(device, false).toApiResult())
    emit(Resource.hideLoading())
}
