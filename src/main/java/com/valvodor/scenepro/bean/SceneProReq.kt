/*
 * Pairs a group ID with a scene type; both fields stay mutable after construction.
 */
package com.valvodor.scenepro.bean

data class SceneProReq(
    var groupID: String,
    var sceneType: String
)
