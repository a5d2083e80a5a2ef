/*
 * Groups entries for scenes to delete under one group ID and scene type.
 */
package com.valvodor.scenepro.bean

data class SceneProDeleteRsp(val groupID: String,
                             val sceneType: String,
                             val scenes: List<SceneProDeleteChild>)
