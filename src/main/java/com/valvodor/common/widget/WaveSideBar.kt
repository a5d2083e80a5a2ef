/*
 * Draws 27 labels, A to Z and #, in equal slots down the padded height and maps touch y to a slot.
 * During a press or drag the touched label is highlighted, and the listener hears it only when the
 * slot changes; release or cancel clears the highlight without a callback.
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
 * Vertical A-Z index; touching or dragging over a letter reports it, once per change.
 */
class WaveSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
        color = Color.GRAY
    }
    private val selectedPaint = Paint(paint).apply { color = Color.parseColor("#FF3C8DFF") }
    /**
     * -1 means no label is highlighted.
     */
    private var selected = -1
    private var listener: OnTouchLetterChangeListener? = null

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = (height - paddingTop - paddingBottom).toFloat() / letters.size
                // Clamped, so drags above or below the bar report the first or last label.
                // Example: 540 px of content gives 20 px slots, and a touch 45 px below the top
                // padding is slot 2, C.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
                if (index != selected) {
                    selected = index
                    invalidate()
                    listener?.onLetterChange(letters[index])
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the same slot height as touch handling, so hits line up with the drawn labels.
        val itemHeight = (height - paddingTop - paddingBottom).toFloat() / letters.size
        val x = width / 2f
        letters.forEachIndexed { i, letter ->
            val y = paddingTop + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, if (i == selected) selectedPaint else paint)
        }
    }

    fun interface OnTouchLetterChangeListener {
        fun onLetterChange(letter: String)
    }
}
