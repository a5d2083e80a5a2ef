/*
 * Image span that draws its drawable vertically centred on the surrounding text rather than on the
 * baseline, and reserves the image width plus marginEnd. getSize widens the line's font metrics to
 * the image height, and draw applies the same vertical offset. Both read the drawable through a
 * weakly held cache.
 */
package com.milebex.ui.textstyle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import java.lang.ref.WeakReference

class CenterAlignImageSpan : ImageSpan {
    private var mDrawableRef: WeakReference<Drawable>? = null
    private val marginEnd: Int

    @JvmOverloads
    constructor(
        drawable: Drawable,
        verticalAlignment: Int = ImageSpan.ALIGN_BASELINE,
        marginEnd: Int = 0
    ) : super(drawable, verticalAlignment) {
        this.marginEnd = marginEnd
    }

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
        val image = getCachedDrawable()!!
        val imageHeight = image.bounds.height()
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // With ascent -30, descent 10 and a 60 px image, the offset is -30 - (60 - 40) / 2 = -40.
        // The image then spans y-40 to y+20, whose middle y-10 matches the middle of the text.
        val transY = y + (fontMetrics.ascent - (imageHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2)
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }

    /**
     * update the text line height
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val image = getCachedDrawable()!!
        val rect = image.bounds
        val imageHeight = rect.height()
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            // Uses the same offset as draw, so the reserved line space matches where the image is
            // painted; descent then extends by the full image height.
            fm.ascent = fontMetrics.ascent - (imageHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2
            fm.top = fm.ascent
            fm.descent = fm.ascent + imageHeight
            fm.bottom = fm.descent
        }

        return rect.right + marginEnd
    }

    private fun getCachedDrawable(): Drawable? {
        // The weak reference lets the drawable be collected; when it has been, getDrawable
        // supplies it again and the reference is refreshed.
        var drawable = mDrawableRef?.get()
        if (drawable == null) {
            drawable = getDrawable()
            mDrawableRef = WeakReference(drawable)
        }
        return drawable
    }
}
