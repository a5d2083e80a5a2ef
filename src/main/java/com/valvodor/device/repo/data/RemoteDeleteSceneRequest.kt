package com.valvodor.device.repo.data

import java.io.Serializable

/**
 * @describe 删除场景绑定接口;
 */
data class RemoteDeleteSceneRequest(
    val action: String = "deleteDeviceScene",
    val deviceInfo: RemoteDeleteSceneInfo,
    ) : Serializable
