/*
 * Request data that pairs a device ID with a list of property entries.
 */
package com.valvodor.device.impl.button.dto

data class DeleteSceneReq(
    val deviceID: String,
    val properties: List<ManualSceneInfo>,
)
