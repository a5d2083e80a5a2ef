/*
 * Writes the vacuum's ButtonBacklight property through setVacuumInfo and emits the wrapped result
 * to the LiveData builder. The view model's loading indicator is shown before the request and
 * hidden afterwards.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumInfoReq
import com.valvodor.device.protocol.DeviceUtil

suspend fun LiveDataScope<Resource<Any?>>.setBtnLightBlock(
    device: IDevice,
    model: VacuumViewModel,
    state: Boolean
) {
    val productKey = DeviceUtil.getProductKey(device.devType)
    val deviceId = device.uniqueId()
    val status = HashMap<String, Any?>()
    // This is the only key in the status map, so the request carries just the on/off value that
    // was passed in.
    status["ButtonBacklight"] = state

    model.showLoadingState()

    val service = model.service
    val result = service.setVacuumInfo(
        VacuumInfoReq(
            productKey,
            deviceId,
            status
        )
    )

    emit(result.toApiResult())
    model.hideLoadingState()
}
