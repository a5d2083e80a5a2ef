/*
 * Item with a mutable showDes flag, false by default, using layout type 14.
 */
package com.valvodor.milebex.index.ui.homepro.bean

class HomeSceneCommonUser(var showDes: Boolean = false) : HomeViewBaseItem() {
    override fun getLayoutType(): Int = LAYOUT_TYPE_SCENE3_NOT_COMMON_USER
}
