/*
 * Title row that carries its display name and reports LAYOUT_TYPE_TITLE.
 */
package com.valvodor.scenepro.bean

/**
 * Scene自动化的自定义item
 */
class SceneAutoTitleItem(val name: String) : SceneAutoBaseItem() {

    override fun getLayoutType(): Int {
        return LAYOUT_TYPE_TITLE
    }

}
