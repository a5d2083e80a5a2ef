package com.valvodor.milebex.index.ui.fragment.tab

import com.valvodor.space.dto.Family

// SceneFragment.initClickListener 中切换所选家庭的回调
internal class SharedFamilySwitchAction(private val sceneFragment: SceneFragment) : (Family) -> Unit {
    override fun invoke(it: Family) {
        // Same body as OwnFamilySwitchAction; the family is forwarded unchanged.
        sceneFragment.roomViewModel.switchSelectedFamily(it)
    }
}
