/*
 * Holds scenes as Scene objects and also as string lists split into condition and manual arrays,
 * all empty by default.
 */
package com.valvodor.device.dto

import com.valvodor.device.scene.data.Scene

/**
 * @Desc    Smart Scene List response
 */
data class SceneListResp(
    var sceneList: List<Scene> = emptyList(),
    var scenes: Scenes = Scenes(),
) {
    data class Scenes(
        var conditionArray: List<String> = emptyList(),
        var manualArray: List<String> = emptyList()
    )
}
