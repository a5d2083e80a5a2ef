package com.valvodor.device.repo.data

import java.io.Serializable

/**
 * @describe 设置场景绑定接口;
 */
data class RemoteSetSceneRequest(
    val action: String = "bindDeviceScene",
        val deviceInfo: RemoteSetSceneInfo,
    ) : Serializable
