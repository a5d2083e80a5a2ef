package com.valvodor.common.widget.slideup

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.valvodor.common.logger.Logger

/**
 * Slides a panel in from its start gravity (bottom, top, start or end) and back out. The listeners
 * hear the slide in percent (100 = hidden) and the visibility changes.
 */
class SlideUp internal constructor(builder: SlideUpBuilder) {

    enum class State {
        HIDDEN,
        SHOWED
    }

    interface Listener {
        interface Slide : Listener {
            fun onSlide(percent: Float)
        }

        interface Visibility : Listener {
            fun onVisibilityChanged(visibility: Int)
        }

        interface Events : Slide, Visibility
    }

    private val view: View = builder.view
    private val gravity = builder.startGravity
    private val listeners = builder.listeners
    private val loggingEnabled = builder.loggingEnabled
    private var state = builder.startState
    private var animator: ValueAnimator? = null

    init {
        view.post { applyPercent(if (state == State.HIDDEN) 100f else 0f) }
        if (builder.gesturesEnabled) {
            var start = 0f
            view.setOnTouchListener { _, event ->
                val position = if (horizontal()) event.rawX else event.rawY
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> start = position
                    MotionEvent.ACTION_MOVE -> {
                        val moved = (position - start) * direction()
                        if (moved > 0 && distance() > 0) applyPercent(moved / distance() * 100f)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (currentPercent() > 30f) hide() else show()
                    }
                }
                true
            }
        }
    }

    private fun horizontal() = gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.LEFT || gravity == Gravity.RIGHT

    /**
     * 1 when the panel hides towards larger coordinates (bottom, end), -1 otherwise.
     */
    private fun direction() = if (gravity == Gravity.TOP || gravity == Gravity.START || gravity == Gravity.LEFT) -1 else 1

    fun show() {
        animateTo(0f, State.SHOWED)
    }

    fun hide() {
        animateTo(100f, State.HIDDEN)
    }

    private fun animateTo(percent: Float, target: State) {
        animator?.cancel()
        state = target
        if (target == State.SHOWED) setVisibility(View.VISIBLE)
        animator = ValueAnimator.ofFloat(currentPercent(), percent).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyPercent(it.animatedValue as Float) }
            start()
        }
    }

    private fun distance(): Float = if (horizontal()) view.width.toFloat() else view.height.toFloat()

    private fun currentPercent(): Float {
        val distance = distance()
        if (distance <= 0f) return if (state == State.HIDDEN) 0f else 100f
        val translation = if (horizontal()) view.translationX else view.translationY
        return kotlin.math.abs(translation) / distance * 100f
    }

    private fun applyPercent(percent: Float) {
        val offset = distance() * percent / 100f
        when (gravity) {
            Gravity.END, Gravity.RIGHT -> view.translationX = offset
            Gravity.START, Gravity.LEFT -> view.translationX = -offset
            Gravity.TOP -> view.translationY = -offset
            else -> view.translationY = offset
        }
        if (loggingEnabled) Logger.d("SlideUp", "slide $percent")
        listeners.forEach { (it as? Listener.Slide)?.onSlide(percent) }
        if (percent >= 100f && state == State.HIDDEN) setVisibility(View.GONE)
    }

    private fun setVisibility(visibility: Int) {
        if (view.visibility == visibility) return
        view.visibility = visibility
        listeners.forEach { (it as? Listener.Visibility)?.onVisibilityChanged(visibility) }
    }
}
