/*
 * Simulates download progress until real progress overtakes it. A linear animator counts from 0 to
 * 99 after a one-second delay and reports each value, while handlerProgress returns the larger of
 * the simulated and real progress. The animator and its value are shared singleton state, so each
 * start cancels the previous run.
 */
package com.valvodor.device.impl.kvs.util

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlin.ranges.coerceAtLeast

object DownProgressUtil {

    var fakeProgress = 0
    var animator: ValueAnimator? = null

    fun startFakeProgress(duration: Long =60*1000, block: (Int) -> Unit) {
        cancelAnim()
        fakeProgress = 0
        animator = ValueAnimator.ofInt(0, 99).apply {
            this.duration = duration
            this.startDelay = 1000
            this.interpolator = LinearInterpolator()
            this.addUpdateListener {
                fakeProgress = it.animatedValue as Int
                block(fakeProgress)
            }
        }
        animator?.start()
    }

    fun handlerProgress(tempProgress: Int): Int {
        // For example, simulated 40 and real 55 returns 55 and stops the animation, while real 30
        // returns 40.
        val newProgress = fakeProgress.coerceAtLeast(tempProgress)
        if (tempProgress > fakeProgress) {
            cancelAnim()
        }
        return newProgress
    }

    fun cancelAnim() {
        animator?.cancel()
    }
}
