/*
 * Spins the given view one full turn every 2000 ms until cancelled, then resets its rotation and
 * hides it.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.animation.ValueAnimator
import android.view.View

class HomeSwitchAnim(val view: View) {

    var animator: ValueAnimator? = null

    fun startAnim() {
        view.visibility = View.VISIBLE
        // Cancelling the previous animator first stops repeated starts from leaving two animators
        // rotating the same view.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator?.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 2000
            addUpdateListener {
                val value = it.animatedValue as Float
                val rotation = value * 360
                view.rotation = rotation
            }
        }?.start()
    }

    fun cancelAnim() {
        animator?.cancel()
        view.rotation = 0.0f
        view.visibility = View.GONE
    }
}
