/*
 * Holds the corner radii, circle flag and border read once from attributes, and rebuilds a clip
 * path whenever the host lays out. The host calls it around drawing. The same path clips children
 * in beforeDispatchDraw, clips the background in onDraw and is stroked as the border in
 * afterDispatchDraw. The path is empty until the first onLayout.
 */
package com.valvodor.common.ui.roundrecyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Clips a view to rounded corners (or a circle) and draws its background and border inside that
 * shape. The attributes are read from styleable at the indices in styles, in this order: border
 * width, radius, top-left radius, top-right radius, background color, background drawable,
 * bottom-left radius, circle, border color. The bottom-right corner takes the radius.
 */
class RoundCircleViewImpl(
    private val view: View?,
    context: Context?,
    attributeSet: AttributeSet?,
    styleable: IntArray,
    styles: IntArray
) {
    private var radius = 0f
    private var topLeft = 0f
    private var topRight = 0f
    private var bottomLeft = 0f
    private var bottomRight = 0f
    private var circle = false
    private var strokeWidth = 0f
    private var strokeColor = Color.TRANSPARENT

    private var nativeDrawable: Drawable? = null
    private val clipPath = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        // Without a context nothing is read and every value keeps its default: no radius, no
        // border, no background.
        if (context != null) {
            val ta = context.obtainStyledAttributes(attributeSet, styleable)
            strokeWidth = ta.getDimension(styles[0], 0f)
            radius = ta.getDimension(styles[1], 0f)
            // Corners fall back to radius when not set: radius 8 with only topLeft 4 gives 4, 8, 8
            // and 8.
            topLeft = ta.getDimension(styles[2], radius)
            topRight = ta.getDimension(styles[3], radius)
            val bgColor = if (ta.hasValue(styles[4])) ta.getColor(styles[4], Color.TRANSPARENT) else null
            // A background drawable wins over a background color; with neither, nativeDrawable
            // stays null and no background is drawn.
            nativeDrawable = ta.getDrawable(styles[5]) ?: bgColor?.let { ColorDrawable(it) }
            bottomLeft = ta.getDimension(styles[6], radius)
            bottomRight = radius
            circle = ta.getBoolean(styles[7], false)
            strokeColor = ta.getColor(styles[8], Color.TRANSPARENT)
            ta.recycle()
        }
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        // ViewGroups skip onDraw by default; clearing this lets the background be drawn.
        view?.setWillNotDraw(false)
    }

    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = (right - left).toFloat()
        val height = (bottom - top).toFloat()
        rect.set(0f, 0f, width, height)
        clipPath.reset()
        if (circle) {
            // The circle fits the shorter side: 300 x 200 gives radius 100, centered at (150,
            // 100).
            clipPath.addCircle(width / 2, height / 2, minOf(width, height) / 2, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(
                rect,
                floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft),
                Path.Direction.CW
            )
        }
    }

    fun beforeDispatchDraw(canvas: Canvas) {
        canvas.save()
        // Paired with the restore in afterDispatchDraw; the two must be called around each draw.
        canvas.clipPath(clipPath)
    }

    fun afterDispatchDraw(canvas: Canvas) {
        canvas.restore()
        // The border is drawn after restore so this path does not clip it; the stroke straddles
        // the path, so half its width falls outside the shape.
        if (strokeWidth > 0f) {
            canvas.drawPath(clipPath, strokePaint)
        }
    }

    /**
     * Draws the background inside the shape; true lets the view's own onDraw run after it.
     */
    fun onDraw(canvas: Canvas): Boolean {
        val drawable = nativeDrawable
        if (drawable != null) {
            canvas.save()
            canvas.clipPath(clipPath)
            // The drawable is resized to the current view size on each draw.
            drawable.setBounds(0, 0, rect.width().toInt(), rect.height().toInt())
            drawable.draw(canvas)
            canvas.restore()
        }
        return true
    }

    fun setNativeDrawable(drawable: Drawable?) {
        nativeDrawable = drawable
        view?.invalidate()
    }

    fun setBackground(background: Drawable?) {
        setNativeDrawable(background)
    }
}
