/*
 * Runs one shared animator that moves fakeProgress linearly from 0 to a target after a one-second
 * delay, and reports each value. handlerProgress merges real progress with it.
 */
package com.valvodor.common.util

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlin.ranges.coerceAtLeast

object FakeProgressUtil {
    var fakeProgress: Int = 0
    var animator: ValueAnimator? = null

    fun startFakeProgress(targetProgress: Int = 10, duration: Long = 10000, block: (Int) -> Unit) {
        // Cancels any earlier run so that only one animator writes fakeProgress.
        cancelAnim()
        fakeProgress = 0
        animator = ValueAnimator.ofInt(0, targetProgress)
        animator?.duration = duration
        animator?.startDelay = 1000
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener {
            fakeProgress = it.animatedValue as Int
            block(fakeProgress)
        }
        animator?.start()
    }

    fun handlerProgress(tempProgress: Int): Int {
        // For example, with fake 7, a real 5 returns 7, while a real 9 returns 9 and stops the
        // animation.
        val result = fakeProgress.coerceAtLeast(tempProgress)
        if (tempProgress > fakeProgress) {
            cancelAnim()
        }
        return result
    }

    fun cancelAnim() {
        animator?.cancel()
    }
}
