/*
 * Placeholder row of the list, which always reports LAYOUT_TYPE_EMPTY.
 */
package com.valvodor.scenepro.bean

/**
 * 智能场景的空item
 */
class SceneAutoEmptyItem : SceneAutoBaseItem() {
    override fun getLayoutType(): Int {
        return LAYOUT_TYPE_EMPTY
    }
}
