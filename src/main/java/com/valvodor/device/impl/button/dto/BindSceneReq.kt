/*
 * Request data that binds a scene to one property of a device.
 */
package com.valvodor.device.impl.button.dto

data class BindSceneReq(
    val deviceID: String,
    val propertyID: Int,
    val propertyValue: String = "",
    val sceneID: String,
)
