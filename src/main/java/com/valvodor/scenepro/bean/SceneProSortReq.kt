/*
 * Lists scene IDs for a group; sceneType defaults to the automation type.
 */
package com.valvodor.scenepro.bean

data class SceneProSortReq(
    val groupID: String,
    val sceneIDs: List<String>,
    val sceneType: String = SceneReqType.AUTOMATION.type
)
