/*
 * Forwards the chosen Family unchanged to the room view model's switchSelectedFamily and keeps no
 * state of its own.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import com.valvodor.space.dto.Family

// SceneFragment.initClickListener 中切换所选家庭的回调
internal class OwnFamilySwitchAction(private val sceneFragment: SceneFragment) : (Family) -> Unit {
    override fun invoke(it: Family) {
        sceneFragment.roomViewModel.switchSelectedFamily(it)
    }
}
