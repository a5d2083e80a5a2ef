/*
 * Pairs an end timestamp with a group ID; equality compares both fields.
 */
package com.valvodor.device.scene.data

data class SceneLogRepp(
    var endTime: Long,
    var groupID: String
)
