/*
 * Draws a step row: a grey bar between the first and last circle centers, a blue segment up to the
 * completed step, and one circle per step, blue up to and including the completed one. Setting
 * stepSize or completedPosition redraws the row.
 */
package com.valvodor.common.widget.step

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Row of step circles joined by a bar; the steps up to the completed position are filled.
 */
class StepsViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val circleRadius = 8 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFDDDDDD")
        strokeWidth = 2 * density
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF3C8DFF")
        strokeWidth = 2 * density
    }

    var stepSize = 3
        set(value) {
            field = value
            invalidate()
        }

    var completedPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is one circle diameter (16 dp) plus vertical padding, for example 32 px at
        // density 2 with no padding.
        val height = (circleRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepSize <= 0) return
        val cy = height / 2f
        val left = paddingLeft + circleRadius
        val right = width - paddingRight - circleRadius
        // Circle centers are spread evenly across the inner width: with left 16, right 316 and
        // three steps, span is 150, so the centers are 16, 166 and 316. A single step gets span 0
        // and sits at left, so there is no division by zero.
        val span = if (stepSize > 1) (right - left) / (stepSize - 1) else 0f
        canvas.drawLine(left, cy, right, cy, barPaint)
        // Out-of-range positions are clamped, so 7 with three steps fills all three and -1 fills
        // only the first.
        val done = completedPosition.coerceIn(0, stepSize - 1)
        canvas.drawLine(left, cy, left + span * done, cy, progressPaint)
        for (i in 0 until stepSize) {
            canvas.drawCircle(left + span * i, cy, circleRadius, if (i <= done) progressPaint else barPaint)
        }
    }
}
