/*
 * Wraps a HomeSceneRender with a mutable like flag, an untyped sceneEntity and an execution status
 * that starts at DEFAULT.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.scenepro.bean.HomeSceneRender

class HomeSceneItem(
    val scene: HomeSceneRender,
    var isLike: Boolean,
    val sceneEntity: Any
) : HomeViewBaseItem() {
    var execStatus = HomeViewCardItem.CardStatus.DEFAULT
    override fun getLayoutType(): Int = TYPE_FAVOR_YES

}
