package com.valvodor.device.repo.data

/**
 * @describe 查询场景绑定信息的接口;
 */
data class RemoteGetScenesRequest(
    val action: String = "queryDeviceScene",
    val deviceInfo: RemoteGetScenesInfo,
    )
