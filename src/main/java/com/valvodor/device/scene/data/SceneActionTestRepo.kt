/*
 * Carries a scene's itemID, a platform string and its action list as one data value.
 */
package com.valvodor.device.scene.data

data class SceneActionTestRepo(
    var itemID: String,
    var platform: String,
    var actions: List<ActionsItem>
)
