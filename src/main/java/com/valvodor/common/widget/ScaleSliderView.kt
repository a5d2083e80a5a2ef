/*
 * Draws a horizontal track with a filled part and a round thumb, and turns touches along the track
 * into an integer position from 0 to maxPosition. setCurViewType picks the maximum and clamps the
 * current position to it; setDefaultPosition sets the position without calling the listener, while
 * a touch that changes it does call it. Drawing and touch map between position and x through the
 * same left() and right() bounds.
 */
package com.valvodor.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Slider over a scale: view type 0 has three stops (low, medium, high), type 1 runs from 0 to
 * 100. The listener hears each new position.
 */
class ScaleSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val thumbRadius = 12 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFDDDDDD")
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val activePaint = Paint(linePaint).apply { color = Color.parseColor("#FF3C8DFF") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3C8DFF") }

    private var maxPosition = 2
    private var position = 0
    private var listener: OnChangeCallbackListener? = null

    /**
     * Type 0 gives stops 0..2 and any other value gives 0..100. The position is clamped, so 50
     * becomes 2 on a switch back to type 0.
     */
    fun setCurViewType(type: Int) {
        maxPosition = if (type == 0) 2 else 100
        position = position.coerceIn(0, maxPosition)
        invalidate()
    }

    /**
     * Does not call the listener; out-of-range values are clamped, e.g. 5 becomes 2 for type 0.
     */
    fun setDefaultPosition(position: Int) {
        this.position = position.coerceIn(0, maxPosition)
        invalidate()
    }

    fun setChangeCallbackListener(listener: OnChangeCallbackListener?) {
        this.listener = listener
    }

    /**
     * Height is the thumb's diameter plus vertical padding; width follows the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    /**
     * Track ends are inset by the thumb radius, so the thumb stays inside the padding at 0 and at
     * maxPosition.
     */
    private fun left() = paddingLeft + thumbRadius

    private fun right() = width - paddingRight - thumbRadius

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps the parent from taking over the gesture while dragging, and lets it go on
                // release.
                parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                // At least 1 px, so a view with no width yet does not divide by zero.
                val span = (right() - left()).coerceAtLeast(1f)
                val fraction = ((event.x - left()) / span).coerceIn(0f, 1f)
                // Rounds to the nearest stop: with maxPosition 2 and a 300 px span, a touch 200 px
                // in gives 0.667 * 2 = 1.33, so position 1.
                val newPosition = Math.round(fraction * maxPosition)
                if (newPosition != position) {
                    position = newPosition
                    invalidate()
                    listener?.onChangeListener(position)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + thumbRadius
        val x = left() + (right() - left()) * position / maxPosition
        canvas.drawLine(left(), cy, right(), cy, linePaint)
        canvas.drawLine(left(), cy, x, cy, activePaint)
        // Stop dots are drawn only when there are at most 11 stops, which holds for type 0 but not
        // for the 0..100 range.
        if (maxPosition <= 10) {
            for (i in 0..maxPosition) {
                canvas.drawCircle(left() + (right() - left()) * i / maxPosition, cy, 4 * density, linePaint)
            }
        }
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint)
    }

    interface OnChangeCallbackListener {
        fun onChangeListener(position: Int)
    }
}
