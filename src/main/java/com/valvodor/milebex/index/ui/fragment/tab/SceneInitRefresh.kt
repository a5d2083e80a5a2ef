/*
 * Suspends for one second, then runs the reset and the reload. Swipe-to-refresh is disabled only
 * after loadData returns.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import kotlinx.coroutines.delay

// SceneFragment.initSceneViewModel 中延时 1 秒后重置选中数并刷新场景列表
internal suspend fun SceneFragment.refreshAfterSceneInit() {
    delay(1000)
    updateSceneSelectedCount(0)
    loadData(false, true)
    binding.swipe.isEnabled = false
}
