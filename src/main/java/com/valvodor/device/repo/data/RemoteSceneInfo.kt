/*
 * Describes a device's scene for a user, with its trigger type, a membership flag and a scene
 * detail that may be null.
 */
package com.valvodor.device.repo.data

import com.valvodor.device.scene.data.Scene

data class RemoteSceneInfo(
    val deviceID: String,
    val userID: String,
    val sceneID: String,
    val triggerType: String,
    val sceneDetail: Scene?,
    val isMember: Boolean,
)
