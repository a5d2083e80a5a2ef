package com.valvodor.milebex.index.ui.fragment.tab

// SceneFragment.showUnGroupChangeDialog 中执行 block 后清除 mIsNeedUnGroupDialog 标记
internal suspend fun SceneFragment.runUnGroupChange(block: suspend () -> Unit) {
    block()
    // Flag clears only if block returns; an exception leaves it set.
    mIsNeedUnGroupDialog = false
}
