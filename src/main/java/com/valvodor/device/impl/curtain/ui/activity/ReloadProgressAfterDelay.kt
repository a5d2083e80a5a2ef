/*
 * Suspends the calling coroutine for five seconds, then reloads the curtain progress with
 * loadProgress.
 */
package com.valvodor.device.impl.curtain.ui.activity

import kotlinx.coroutines.delay

private suspend fun CurtainControlActivity.reloadProgressAfterDelay() {
    delay(5000L)
    loadProgress()
}
