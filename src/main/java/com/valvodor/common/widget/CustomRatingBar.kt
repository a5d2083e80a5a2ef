package com.valvodor.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars; tapping or dragging lights the stars up to the touched one.
 */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val starCount = 5
    private val starSize = 32 * resources.displayMetrics.density
    private val starSpace = 12 * resources.displayMetrics.density

    private val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFB300") }
    private val darkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFDDDDDD") }
    private val starPath = Path()

    var lightStarCount = 0f
        private set

    private var listener: OnRatingChangeListener? = null

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (starSize * starCount + starSpace * (starCount - 1)).toInt() + paddingLeft + paddingRight
        val height = starSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val x = event.x - paddingLeft
                val count = (x / (starSize + starSpace)).toInt().coerceIn(0, starCount - 1) + 1
                if (count.toFloat() != lightStarCount) {
                    lightStarCount = count.toFloat()
                    invalidate()
                    listener?.onRatingChange(lightStarCount)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = starSize / 2
        for (i in 0 until starCount) {
            val cx = paddingLeft + i * (starSize + starSpace) + radius
            val cy = paddingTop + radius
            starPath.reset()
            for (p in 0 until 10) {
                val r = if (p % 2 == 0) radius else radius * 0.45f
                val angle = Math.toRadians(-90.0 + p * 36.0)
                val px = cx + (r * cos(angle)).toFloat()
                val py = cy + (r * sin(angle)).toFloat()
                if (p == 0) starPath.moveTo(px, py) else starPath.lineTo(px, py)
            }
            starPath.close()
            canvas.drawPath(starPath, if (i < lightStarCount) lightPaint else darkPaint)
        }
    }

    interface OnRatingChangeListener {
        fun onRatingChange(ratingCount: Float)
    }
}
