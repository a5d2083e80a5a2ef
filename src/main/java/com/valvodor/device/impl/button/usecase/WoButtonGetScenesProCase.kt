/*
 * Loads scene pro info for one device id from the server, shortening the id with simplifyMac
 * first; a failed business check throws ApiError, otherwise the reply body is returned.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.SceneProInfo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonGetScenesProCase : UseCase<String, SceneProInfo> {

  override suspend fun execute(deviceId: String): SceneProInfo {
    val simpleId = DeviceController.simplifyMac(deviceId)
    val reply = DeviceRepo.getScenesInScenePro(simpleId)
    if (!reply.isSuccessBiz()) throw ApiError(
        reply.statusCode, "getRemoteSceneProsError")
    return reply.body
  }
}
