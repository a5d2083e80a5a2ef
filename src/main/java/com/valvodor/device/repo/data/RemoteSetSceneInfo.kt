/*
 * Serializable device, scene and trigger type, sent as the deviceInfo of a scene-binding request.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class RemoteSetSceneInfo(
    val deviceID: String,
    val sceneID: String,
    val triggerType: String,
) : Serializable
