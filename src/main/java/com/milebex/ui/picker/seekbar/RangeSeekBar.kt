package com.milebex.ui.picker.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.milebex.ui.utils.dpToPx
import com.valvodor.milebex.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One thumb of a RangeSeekBar. progress lies between the bar's min and max.
 */
class SeekBar internal constructor() {
    var progress: Float = 0f
        internal set
}

/**
 * Slider with one thumb (single mode) or two thumbs bounding a range (range mode, chosen by the
 * seekbar_mode attribute). In single mode only leftSeekBar is used, and the track is filled from
 * the start up to it; in range mode the part between the two thumbs is filled.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    companion object {
        const val SEEKBAR_MODE_SINGLE = 1
        const val SEEKBAR_MODE_RANGE = 2
    }

    private val seekBarMode: Int

    val leftSeekBar = SeekBar()
    val rightSeekBar = SeekBar()

    private var minProgress = 0f
    private var maxProgress = 100f

    /**
     * Number of intervals between min and max that values snap to; 0 means no snapping.
     */
    private var steps = 0

    private var progressDefaultColor = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_support_text_da)
    private var progressColor = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_theme)

    private var onRangeChangedListener: OnRangeChangedListener? = null

    /**
     * The thumb being dragged: true for left, false for right, null when no touch is going on.
     */
    private var trackingLeft: Boolean? = null

    private val thumbRadius = context.dpToPx(12).toFloat()
    private val trackHeight = context.dpToPx(4).toFloat()

    private val trackPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = trackHeight
    }

    private val thumbPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val thumbBorderPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(1).toFloat()
        color = ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_divider)
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0)
        seekBarMode = ta.getInt(R.styleable.RangeSeekBar_seekbar_mode, SEEKBAR_MODE_SINGLE)
        ta.recycle()

        leftSeekBar.progress = minProgress
        rightSeekBar.progress = maxProgress
    }

    private fun isRangeMode() = seekBarMode == SEEKBAR_MODE_RANGE

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        onRangeChangedListener = listener
    }

    /**
     * Both thumbs are pulled inside the new range. A max not above min is ignored.
     */
    fun setRange(min: Float, max: Float) {
        if (max <= min) return
        minProgress = min
        maxProgress = max
        leftSeekBar.progress = fix(leftSeekBar.progress)
        rightSeekBar.progress = fix(rightSeekBar.progress)
        invalidate()
    }

    fun setSteps(steps: Int) {
        this.steps = if (steps > 0) steps else 0
        leftSeekBar.progress = fix(leftSeekBar.progress)
        rightSeekBar.progress = fix(rightSeekBar.progress)
        invalidate()
    }

    /**
     * Moves the left thumb; the right thumb stays where it is.
     */
    fun setProgress(value: Float) {
        setProgress(value, rightSeekBar.progress)
    }

    fun setProgress(leftValue: Float, rightValue: Float) {
        val left = fix(leftValue)
        var right = fix(rightValue)
        // In range mode the right thumb never passes the left one.
        if (isRangeMode() && right < left) right = left
        leftSeekBar.progress = left
        rightSeekBar.progress = right
        invalidate()
        onRangeChangedListener?.onRangeChanged(this, left, right, false)
    }

    /**
     * defaultColor paints the track, progressColor the filled part (up to the thumb, or between
     * the thumbs in range mode).
     */
    fun setProgressColor(defaultColor: Int, progressColor: Int) {
        this.progressDefaultColor = defaultColor
        this.progressColor = progressColor
        invalidate()
    }

    /**
     * Clamps to the range and snaps to the nearest step.
     */
    private fun fix(value: Float): Float {
        var v = value.coerceIn(minProgress, maxProgress)
        if (steps > 0) {
            val stepValue = (maxProgress - minProgress) / steps
            v = minProgress + ((v - minProgress) / stepValue).roundToInt() * stepValue
        }
        return v.coerceIn(minProgress, maxProgress)
    }

    private fun lineLeft() = paddingLeft + thumbRadius

    private fun lineRight() = width - paddingRight - thumbRadius

    private fun valueToX(value: Float): Float {
        return lineLeft() + (value - minProgress) / (maxProgress - minProgress) * (lineRight() - lineLeft())
    }

    private fun xToValue(x: Float): Float {
        val lineWidth = lineRight() - lineLeft()
        if (lineWidth <= 0) return minProgress
        val percent = ((x - lineLeft()) / lineWidth).coerceIn(0f, 1f)
        return minProgress + percent * (maxProgress - minProgress)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2 + thumbBorderPaint.strokeWidth * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f

        trackPaint.color = progressDefaultColor
        canvas.drawLine(lineLeft(), centerY, lineRight(), centerY, trackPaint)

        val leftX = valueToX(leftSeekBar.progress)
        val rightX = valueToX(rightSeekBar.progress)
        trackPaint.color = progressColor
        if (isRangeMode()) {
            canvas.drawLine(leftX, centerY, rightX, centerY, trackPaint)
        } else {
            canvas.drawLine(lineLeft(), centerY, leftX, centerY, trackPaint)
        }

        if (steps > 0) {
            // A dot marks each value the thumbs can stop at.
            thumbPaint.color = progressDefaultColor
            for (i in 0..steps) {
                val x = lineLeft() + (lineRight() - lineLeft()) * i / steps
                canvas.drawCircle(x, centerY, trackHeight, thumbPaint)
            }
        }

        thumbPaint.color = Color.WHITE
        drawThumb(canvas, leftX, centerY)
        if (isRangeMode()) {
            drawThumb(canvas, rightX, centerY)
        }
    }

    private fun drawThumb(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, thumbRadius, thumbPaint)
        canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // In range mode the thumb nearer the touch is dragged; when both sit on the same
                // spot, the side of the touch decides.
                val isLeft = if (isRangeMode()) {
                    val leftDistance = abs(event.x - valueToX(leftSeekBar.progress))
                    val rightDistance = abs(event.x - valueToX(rightSeekBar.progress))
                    if (leftDistance == rightDistance) event.x < valueToX(leftSeekBar.progress)
                    else leftDistance < rightDistance
                } else true
                trackingLeft = isLeft
                isPressed = true
                parent?.requestDisallowInterceptTouchEvent(true)
                onRangeChangedListener?.onStartTrackingTouch(this, isLeft)
                moveThumb(isLeft, event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                trackingLeft?.let { moveThumb(it, event.x) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                trackingLeft?.let { isLeft ->
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        moveThumb(isLeft, event.x)
                        performClick()
                    }
                    trackingLeft = null
                    isPressed = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    onRangeChangedListener?.onStopTrackingTouch(this, isLeft)
                }
            }
        }
        return true
    }

    private fun moveThumb(isLeft: Boolean, x: Float) {
        var value = fix(xToValue(x))
        if (isLeft) {
            if (isRangeMode() && value > rightSeekBar.progress) value = rightSeekBar.progress
            if (value == leftSeekBar.progress) return
            leftSeekBar.progress = value
        } else {
            if (value < leftSeekBar.progress) value = leftSeekBar.progress
            if (value == rightSeekBar.progress) return
            rightSeekBar.progress = value
        }
        invalidate()
        onRangeChangedListener?.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true)
    }
}
