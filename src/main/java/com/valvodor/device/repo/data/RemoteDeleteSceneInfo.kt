/*
 * Serializable device ID and trigger type, carried as the deviceInfo of a scene-deletion request.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class RemoteDeleteSceneInfo(
    val deviceID: String,
    val triggerType: String,
) : Serializable
