/*
 * Immutable value grouping a user ID, a scene string list and an event type.
 */
package com.valvodor.device.scene.data

data class SceneGeofenceReq(
    val userID: String,// 用户ID
    val sceneList: List<String>,
    val eventType: String
)
