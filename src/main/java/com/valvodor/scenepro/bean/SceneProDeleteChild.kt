/*
 * Names one scene to delete by ID, with its old-data flag.
 */
package com.valvodor.scenepro.bean

data class SceneProDeleteChild(val id: String, val isOldData: Boolean)
