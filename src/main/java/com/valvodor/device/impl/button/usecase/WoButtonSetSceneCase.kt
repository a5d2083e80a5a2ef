/*
 * Replaces deviceID with its simplified MAC form, then sends the scene setting through DeviceRepo.
 * A response that fails the business check throws ApiError carrying its status code.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteSetSceneInfo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonSetSceneCase : UseCase<RemoteSetSceneInfo, Unit> {

    override suspend fun execute(input: RemoteSetSceneInfo) {
        val info = input.copy(
            deviceID = DeviceController.simplifyMac(input.deviceID)
        )
        val resp1 = DeviceRepo.setRemoteScene(info)
        if (resp1.isSuccessBiz()) return
        throw ApiError(resp1.statusCode, "setSceneError")
    }

}
