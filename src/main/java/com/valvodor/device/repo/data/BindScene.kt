/*
 * Pairs a ScenePro with a property id and value; isSceneDeleted is its only mutable field.
 */
package com.valvodor.device.repo.data

import com.valvodor.scenepro.bean.ScenePro

data class BindScene(
    val sceneCreator: String = "",
    val propertyID: Int,
    val propertyValue: String,
    val scene: ScenePro,
    var isSceneDeleted: Boolean,
)
