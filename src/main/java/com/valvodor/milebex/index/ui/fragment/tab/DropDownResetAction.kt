/*
 * Ignores the String it receives and sets the drop-down arrow's rotation back to zero degrees.
 */
package com.valvodor.milebex.index.ui.fragment.tab

// SceneFragment.initClickListener 中复位下拉箭头方向的回调
internal class DropDownResetAction(private val sceneFragment: SceneFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        sceneFragment.binding.topbarScene.ivBtnDropDown.rotation = 0f
    }
}
