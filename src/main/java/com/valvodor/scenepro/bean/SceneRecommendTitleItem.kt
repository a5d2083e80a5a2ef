/*
 * A list item that always reports layout type 5 and carries a mutable open flag.
 */
package com.valvodor.scenepro.bean

/**
 * 推荐场景标题
 */
class SceneRecommendTitleItem(var isOpen : Boolean) : SceneAutoBaseItem() {

    override fun getLayoutType(): Int {
        return 5
    }
}
