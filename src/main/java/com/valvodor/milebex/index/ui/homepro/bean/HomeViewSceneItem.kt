/*
 * Scene group item whose SceneChild entries each carry a check flag and an execution status;
 * setChildCheck, haveCheckItem and checkCount set or read those flags across the list.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.scenepro.bean.HomeSceneRender

/**
 * 场景类型
 *
 * @property type String
 * @property list List<SceneChild>
 * @constructor
 */
class HomeViewSceneItem(
    val type: String,
    var list: List<SceneChild>
) : HomeViewBaseItem() {

    /**
     * Data-class equality uses only scene and isCheck, so execStatus in the body is left out of
     * equals and hashCode.
     */
    data class SceneChild(
        val scene: HomeSceneRender,
        var isCheck: Boolean = false
    ) {
        var execStatus = HomeViewCardItem.CardStatus.DEFAULT
    }

    override fun getLayoutType(): Int = LAYOUT_TYPE_SCENE

    fun setChildCheck(isCheck: Boolean) {
        list.forEach {
            it.isCheck = isCheck
        }
    }

    fun haveCheckItem(): Boolean = list.any { it.isCheck }

    fun checkCount(): Int = list.count { it.isCheck }
}
