/*
 * List row that wraps one ScenePro with check and new flags and reports LAYOUT_TYPE_ITEM.
 */
package com.valvodor.scenepro.bean

/**
 * Scene Auto的实体item
 *
 */
class SceneAutoEntityItem(
    val scene: ScenePro, var isCheck: Boolean = false,
    var isNew: Boolean = false
) : SceneAutoBaseItem() {

    override fun getLayoutType(): Int {
        return LAYOUT_TYPE_ITEM
    }
}
