/*
 * Draws a blinking vertical cursor line of fixed width and height, centred in its bounds. start
 * schedules run after 500 ms through the drawable's callback, and each run flips cursorOn, redraws
 * and schedules itself again, so the line shows and hides every 500 ms. Once the drawable is not
 * visible, run returns without rescheduling and the blinking stops until start is called again.
 */
package com.milebex.ui.input

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CursorDrawable(color: Int, val width: Int, val height: Int) : Drawable(),
    Runnable {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cursorOn = true

    init {
        mPaint.color = color
        // The stroke width makes the line as thick as the width parameter.
        mPaint.strokeWidth = width.toFloat()
        mPaint.style = Paint.Style.STROKE
    }

    fun start() {
        scheduleSelf(this, 500L)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (cursorOn) {
            // Centers the line vertically. For example, a bounds height of 40 and a height of 20
            // give top = bounds.top + 10.
            val top = bounds.top + (bounds.height() - height) / 2.0f
            val left = bounds.exactCenterX()
            canvas.drawLine(left, top, left, top + height, mPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun run() {
        if (!isVisible) {
            return
        }
        cursorOn = !cursorOn
        invalidateSelf()
        scheduleSelf(this, 500L)
    }
}
