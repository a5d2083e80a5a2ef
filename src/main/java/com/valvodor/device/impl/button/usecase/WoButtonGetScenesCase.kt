/*
 * Fetches a button's scenes from the server after shortening its id with simplifyMac; a failed
 * business check throws ApiError with a fixed message.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteGetScenesInfo
import com.valvodor.device.repo.data.RemoteSceneInfo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取所有场景信息
 */
class WoButtonGetScenesCase : UseCase<RemoteGetScenesInfo, List<RemoteSceneInfo>> {

  override suspend fun execute(input: RemoteGetScenesInfo): List<RemoteSceneInfo> {
    val deviceId = DeviceController.simplifyMac(input.deviceID)
    // copy with one positional argument replaces only the first constructor property, keeping the
    // rest of input.
    val reply = DeviceRepo.getRemoteScenes(input.copy(deviceId))
    if (!reply.isSuccessBiz()) throw ApiError(
        reply.statusCode, "getRemoteScenesError")
    return reply.body
  }
}
