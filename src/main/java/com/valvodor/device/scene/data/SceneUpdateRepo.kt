/*
 * Carries an item ID, its enabled flag and its group ID.
 */
package com.valvodor.device.scene.data

data class SceneUpdateRepo(
    var itemID: String,
    var enable: Boolean,
    var groupID: String
)
