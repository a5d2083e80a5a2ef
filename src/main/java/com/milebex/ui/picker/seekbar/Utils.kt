package com.milebex.ui.picker.seekbar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

object Utils {

    /**
     * Draws the drawable into a new bitmap of the given size; null for no drawable or an empty
     * size.
     */
    fun drawableToBitmap(width: Int, height: Int, drawable: Drawable?): Bitmap? {
        if (drawable == null || width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Bounds of the text drawn at textSize px, relative to its baseline.
     */
    fun measureText(text: String, textSize: Number): Rect {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect
    }
}
