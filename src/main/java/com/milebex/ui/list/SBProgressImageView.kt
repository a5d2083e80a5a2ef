/*
 * Draws a circular progress ring over the image, optionally inside a thin border circle. Progress
 * is kept as a percentage from 0 to 100 and drawn as a clockwise arc that starts at 12 o'clock.
 * The nested AnimManager keeps one ValueAnimator and one AnimListener per string id, and it
 * forwards each animation frame to whichever listener is registered under that id at that moment.
 * A view calls bindAnim to register its own listener, which receives the current value at once,
 * and unbindAnim to drop it. This lets a reused view be rebound to another id without restarting
 * any animation, and a finished animation resets the bound view to 0.
 */
package com.milebex.ui.list

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import cn.valvodor.milebex.R
import com.milebex.ui.utils.dpToPx
import kotlin.math.min

class SBProgressImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private var borderShowing = false
    /**
     * A percentage in 0..100: setProgress clamps it and onDraw maps it to degrees.
     */
    private var progress = 0f

    private val circleRect = RectF()

    private val progressPaint = Paint().apply {
        /* paint设置为空心 */
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE

        strokeWidth = context.dpToPx(2).toFloat()
        color = ContextCompat.getColor(context, R.color.sb_theme)
    }

    private var borderNormalColor = ContextCompat.getColor(context, R.color.sb_divider)
    private var borderSelectedColor = ContextCompat.getColor(context, R.color.sb_theme)

    private val borderPaint = Paint().apply {
        /* paint设置为空心 */
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE

        strokeWidth = context.dpToPx(1).toFloat()
        color = borderNormalColor
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            com.valvodor.milebex.R.styleable.SBProgressImageView,
            0,
            0
        )
        // index 0: border showing, index 1: initial progress
        borderShowing = ta.getBoolean(0, false)
        progress = ta.getInt(1, 0).toFloat()

        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The stroke is centred on the oval's outline, so half of it would spill outside the oval.
        // Subtracting the full stroke width keeps the ring inside the view. For example, w=100,
        // h=80 and a 4px stroke give diameter 76, top 2, bottom 78, left 12 and right 88, which
        // centres the circle.
        val diameter = min(w, h) - progressPaint.strokeWidth
        circleRect.top = (h - diameter) / 2
        circleRect.bottom = circleRect.top + diameter
        circleRect.left = (w - diameter) / 2
        circleRect.right = circleRect.left + diameter
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (borderShowing) {
            canvas.drawOval(circleRect, borderPaint)
        }
        // 100 percent maps to 360 degrees, so 25 gives 90. The -90 degree start puts the arc's
        // start at the top.
        val sweepAngle = progress * 360 / 100
        canvas.drawArc(circleRect, -90f, sweepAngle, false, progressPaint)
    }

    override fun setSelected(selected: Boolean) {
        // The color is set before calling super, so any redraw that the selection change triggers
        // already uses the new border color.
        borderPaint.color = if (selected) borderSelectedColor else borderNormalColor
        super.setSelected(selected)
    }

    fun setBorderShowing(showing: Boolean) {
        borderShowing = showing
        invalidate()
    }

    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, so 120 becomes 100 and -5 becomes 0.
        if (progress < 0) this.progress = 0f
        else if (progress > 100) this.progress = 100f
        else this.progress = progress

        invalidate()
    }

    fun setProgressColor(colorInt: Int) {
        progressPaint.color = colorInt
        invalidate()
    }

    fun bindAnim(manager: AnimManager, id: String) {
        manager.addAnimListener(id, animListener)
    }

    fun unbindAnim(manager: AnimManager, id: String) {
        // Removes whatever listener is registered under id, no matter which view added it.
        manager.removeAnimListener(id)
    }

    /**
     * onEnd clears the ring once the animation completes normally.
     */
    private val animListener = object : AnimListener {
        override fun onProgress(progress: Float) {
            setProgress(progress)
        }

        override fun onEnd() {
            setProgress(0f)
        }
    }

    interface AnimListener {
        fun onProgress(progress: Float)
        fun onEnd()
    }

    class AnimManager {

        private val animMap = HashMap<String, ValueAnimator>()
        private val listenerMap = HashMap<String, AnimListener>()

        /**
         * Any animation already running for this id is stopped first, so each id has at most one
         * animator. The default duration is 20000 ms.
         */
        fun startAnim(id: String, duration: Long = 20000) {
            stopAnim(id)

            val anim = createAnim(id)
            anim.duration = duration
            anim.start()
        }

        fun stopAnim(id: String) {
            val anim = animMap[id] ?: return
            // The listeners are removed before cancel because cancelling a ValueAnimator also
            // reports the end. Without this step, onEnd would run and reset the bound view to 0 on
            // every stop or restart.
            anim.removeAllListeners()
            anim.removeAllUpdateListeners()
            anim.cancel()

            animMap.remove(id)
        }

        internal fun addAnimListener(id: String, listener: AnimListener) {
            // Each id keeps one listener, so a new one replaces the old. It gets the current value
            // at once, or 0 when nothing is running, so a freshly bound view shows the right state
            // before the next frame.
            listenerMap[id] = listener
            val anim = animMap[id]
            if (anim != null && anim.isRunning) listener.onProgress(anim.animatedValue as Float) else listener.onProgress(
                0f
            )
        }

        internal fun removeAnimListener(id: String) {
            listenerMap.remove(id)
        }

        private fun createAnim(id: String): ValueAnimator {
            val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
            // The animator is stored before it starts so that stopAnim and addAnimListener can
            // find it.
            animMap[id] = valueAnimator
            // The value starts fast and eases out as it approaches 100.
            valueAnimator.interpolator = LinearOutSlowInInterpolator()
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The listener is looked up by id on each callback rather than captured, so a
                    // listener bound after the start still gets updates and the end.
                    val listener = listenerMap[id]
                    listener?.onEnd()
                    stopAnim(id)
                }
            })
            valueAnimator.addUpdateListener { animation ->
                val listener = listenerMap[id]
                listener?.onProgress(animation.animatedValue as Float)
            }
            return valueAnimator
        }
    }
}
