/*
 * Deletes a remote scene on the server by passing the device ID through
 * DeviceController.simplifyMac and sending the request through DeviceRepo.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteDeleteSceneInfo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonDeleteSceneCase : UseCase<RemoteDeleteSceneInfo, Unit> {
    override suspend fun execute(input: RemoteDeleteSceneInfo) {
        val deviceID = DeviceController.simplifyMac(input.deviceID)
        // copy builds the request so that it differs from the input only in deviceID.
        val request = input.copy(deviceID = deviceID)
        val response = DeviceRepo.deleteRemoteScene(request)
        // Success returns Unit; a failing business check throws ApiError.
        if (!response.isSuccessBiz())
            throw ApiError(response.statusCode, "deleteSceneError")
    }
}
