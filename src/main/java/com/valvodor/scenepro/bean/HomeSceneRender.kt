/*
 * Pairs a scene ID with its name and its SceneProIcon.
 */
package com.valvodor.scenepro.bean

data class HomeSceneRender(
    val sceneID: String,
    val name: String,
    val icon: SceneProIcon
)
