/*
 * Pairs a device id with the list of scenes bound to it.
 */
package com.valvodor.device.repo.data

data class SceneProInfo(
    val deviceID: String,
    val bindScenes: List<BindScene>
)
