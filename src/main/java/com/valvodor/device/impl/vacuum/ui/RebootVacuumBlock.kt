/*
 * Sends the vacuum a "Reboot" action through the view model's service and emits the wrapped result
 * into the calling LiveData builder. The view model's loading indicator is shown before the
 * request and hidden after the emit.
 */
package com.valvodor.device.impl.vacuum.ui

import androidx.lifecycle.LiveDataScope
import com.valvodor.common.ext.toApiResult
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.dto.vacuum.VacuumActionReq
import com.valvodor.device.protocol.DeviceUtil

suspend fun LiveDataScope<Resource<Any?>>.rebootVacuumBlock(
    device: IDevice,
    model: VacuumViewModel
) {
    val productKey = DeviceUtil.getProductKey(device.devType)
    val deviceId = device.uniqueId()
    // The action carries no parameters, so this map stays empty.
    val params = HashMap<String, Any?>()

    model.showLoadingState()

    val service = model.service
    val result = service.setVacuumAction(
        VacuumActionReq(
            productKey,
            deviceId,
            "Reboot",
            params
        )
    )

    emit(result.toApiResult())
    model.hideLoadingState()
}
