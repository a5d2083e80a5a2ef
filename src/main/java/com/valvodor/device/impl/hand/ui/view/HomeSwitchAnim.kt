/*
 * Spins a view through full turns while it is shown. startAnim makes the view visible and starts
 * an endless two-second rotation, replacing any animation already running. cancelAnim stops it,
 * resets the angle and hides the view.
 */
package com.valvodor.device.impl.hand.ui.view

import android.animation.ValueAnimator
import android.view.View

class HomeSwitchAnim(val view: View) {
    var animator: ValueAnimator? = null

    /**
     * start view rotation animation
     */
    fun startAnim() {
        view.visibility = View.VISIBLE
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f)
        // -1 equals ValueAnimator.INFINITE, so the 0-to-360 turn repeats until cancelled.
        animator?.repeatCount = -1
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.duration = 2000
        animator?.addUpdateListener {
            val rotation = (it.animatedValue as Float) * 360f
            view.rotation = rotation
        }
        animator?.start()

    }

    /**
     * cancel view rotation animation
     */
    fun cancelAnim() {
        animator?.cancel()
        // Resets the angle so the next start does not jump from where the last spin stopped.
        view.rotation = 0f
        view.visibility = View.GONE
    }
}
