/*
 * Starts a vacuum clean on the device through DeviceRepo, emitting show-loading and hide-loading
 * resources around the converted result.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.repo.DeviceRepo

internal suspend fun LiveDataScope<Resource<Any>>.startCleanGlobal(device: IDevice) {
    emit(Resource.showLoading())
    // The true flag is passed unchanged to startVacuumClean.
    emit(DeviceRepo.startVacuumClean(device, true).toApiResult())
    emit(Resource.hideLoading())
}
