/*
 * Title item with a mutable isOpen flag that can change in place.
 */
package com.valvodor.milebex.index.ui.homepro.bean

class HomeScene3RecommendTitleItem(
    var isOpen: Boolean
) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = LAYOUT_TYPE_SCENE3_RECOMMEND_TITLE
}
