/*
 * Draws an inline image span centred vertically on the text line rather than on the baseline, with
 * optional extra space after it. getSize grows the line's font metrics around the image, and draw
 * places the image in the matching position. Both read the image through a weakly held cache.
 */
package com.valvodor.device.impl.hand.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenterAlignImageSpan @JvmOverloads constructor(
    drawable: Drawable,
    verticalAlignment: Int = ALIGN_BASELINE,
    private val marginEnd: Int = 0
) : ImageSpan(drawable, verticalAlignment) {

    /**
     * Weak reference so the cached drawable does not outlive the span's own source.
     */
    private var mDrawableRef: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getCachedDrawable()!!
        val bounds: Rect = drawable.bounds
        val drawableHeight = bounds.bottom - bounds.top
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        // Centres the image within the text's ascent-to-descent band. With ascent -20, descent 6
        // and a 40px image: textHeight 26, centerY = y - 20 + (26 - 40) / 2 = y - 27.
        val centerY = y + fontMetrics.ascent + (textHeight - drawableHeight) / 2
        canvas.translate(x, centerY.toFloat())
        drawable.draw(canvas)
        canvas.restore()

    }


    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getCachedDrawable()!!
        val bounds = drawable.bounds
        val drawableHeight = bounds.bottom - bounds.top
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            // Spreads the extra height evenly above and below the text. With the same numbers,
            // ascent = -20 - 7 = -27 and descent = -27 + 40 = 13, which matches where draw puts
            // the image.
            fm.ascent = fontMetrics.ascent - (drawableHeight - textHeight) / 2
            fm.top = fm.ascent
            fm.descent = fm.ascent + drawableHeight
            fm.bottom = fm.descent
        }
        // Width is taken as bounds.right, which assumes the drawable's bounds start at x 0.
        return bounds.right + marginEnd
    }

    private fun getCachedDrawable(): Drawable? {
        return mDrawableRef?.get() ?: drawable.also {
            mDrawableRef = WeakReference(it)
        }
    }


}
