/*
 * One suggested scene: texts, icon, background values, needed devices and its suggestID;
 * Serializable.
 */
package com.valvodor.scenepro.bean

import java.io.Serializable

data class SceneProSuggest(
    val title: String,
    val subTitle: String,
    val description: String,
    val icon: SceneProIcon,
    val needDevices: List<SceneSuggestDevice>,
    val suggestID: String,
    val background: String,
    val backColor: String
): Serializable
