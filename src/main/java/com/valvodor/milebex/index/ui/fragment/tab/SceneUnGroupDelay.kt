package com.valvodor.milebex.index.ui.fragment.tab

import kotlinx.coroutines.delay

// SceneFragment.showUnGroupChangeDialog 的 block 中延时 200 毫秒
internal suspend fun awaitUnGroupDelay() {
    // Fixed 200 ms pause; suspends without blocking the calling thread.
    delay(200)
}
