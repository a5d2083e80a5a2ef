/*
 * Saves a blind tilt device's preset positions on the server. It wraps the list and MAC in an
 * updatePresets request and sends it through a lazily created DeviceService.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.blindtilt.data.BlindTiltCustomListReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCase

class BlindTiltUpdateCustomListCase : UseCase<BlindTiltUpdateCustomListCase.Params, Boolean> {

    class Params(val customList: List<Int>, val deviceMac: String)

    /**
     * The service is created on the first execute and reused by this instance afterwards.
     */
    private val service: DeviceService by lazy {
        NetWorkingManager.create(DeviceService::class.java)
    }

    override suspend fun execute(input: Params): Boolean {
        // A list of exactly two entries is sent as type home. Any other size, including an empty
        // list, is sent as control.
        val positionType = if(input.customList.size == 2) "home" else "control"

        val req = BlindTiltCustomListReq(
            deviceMac = input.deviceMac,
            action = "updatePresets",
            list = input.customList,
            type = positionType
        )
        // A business-level failure throws a plain Exception carrying the response message.
        service.updateBlindTiltCustomList(req).run { if (!isSuccessBiz()) throw Exception(message) }
        return true
    }
}
