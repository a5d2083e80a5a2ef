/*
 * Sends the vacuum the "SetSuctionPowLevelWithMode" action through the view model's service and
 * emits the wrapped result into the LiveData builder. Loading is shown before the call and hidden
 * after the emit.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumActionReq
import com.valvodor.device.protocol.DeviceUtil

suspend fun LiveDataScope<Resource<Any?>>.setSuctionLevelBlock(
    device: IDevice,
    model: VacuumViewModel
) {
    val productKey = DeviceUtil.getProductKey(device.devType)
    val deviceId = device.uniqueId()
    val params = HashMap<String, Any?>()
    // The level is fixed at 3, and no argument to this function changes it, so every call requests
    // that same value.
    params["Level"] = 3

    model.showLoadingState()

    val service = model.service
    val result = service.setVacuumAction(
        VacuumActionReq(
            productKey,
            deviceId,
            "SetSuctionPowLevelWithMode",
            params
        )
    )

    emit(result.toApiResult())
    model.hideLoadingState()
}
