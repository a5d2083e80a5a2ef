/*
 * Wraps a mutable list of SceneActionTriggerRepo items in one data value.
 */
package com.valvodor.device.scene.data

data class ActionTriggerItemsRepo(
    var items: ArrayList<SceneActionTriggerRepo>
)
