/*
 * One shared animator wobbles every registered view in step, rotating each between 3 and -3
 * degrees. Views join through addView, which also overwrites their tag with the given type.
 * removeView resets their rotation. startAnim creates the animator only while none exists, and
 * cancelAnim discards it, resets all views and empties the set.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import android.animation.ValueAnimator
import android.view.View

object HomeShakeAnimUtils {

    val views = linkedSetOf<View>()

    var animator: ValueAnimator? = null

    fun startAnim() {
        if (animator == null) {
            // The sweep is 3 → 0 → -3 over 180 ms, then REVERSE plays it back, giving a steady
            // back-and-forth.
            animator = ValueAnimator.ofInt(3, 0, -3)
            animator?.apply {
                duration = 180
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
                // The listener reads the views set on every frame, so views added after the start
                // begin shaking straight away.
                addUpdateListener {
                    val value = it.animatedValue as Int
                    views.forEach {
                        it.rotation = value.toFloat()
                    }
                }
            }
        }
    }

    fun addView(type: Int, view: View) {
        view.tag = type
        views.add(view)
    }

    fun removeView(view: View) {
        views.remove(view)
        view.rotation = 0.0f
    }

    fun addView(type: Int, list: Collection<View>) {
        list.forEach {
            it.tag = type
        }
        views.addAll(list)
    }

    fun removeView(list: Collection<View>) {
        list.forEach {
            it.rotation = 0.0f
        }
        views.removeAll(list.toSet())
    }

    /**
     * With no animator, nothing happens: the registered views keep their current rotation and stay
     * in the set.
     */
    fun cancelAnim() {
        animator?.cancel()
        animator?.let {
            views.forEach {
                it.rotation = 0.0f
            }
            views.clear()
            animator = null
        }
    }

}
