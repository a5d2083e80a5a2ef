package com.valvodor.common.widget.seekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

object Utils {

    /**
     * Draws the drawable into a new bitmap of the given size; null for no drawable or an empty
     * size.
     */
    @JvmStatic
    fun drawableToBitmap(width: Int, height: Int, drawable: Drawable?): Bitmap? {
        if (drawable == null || width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The bitmap scaled to the given size; null stays null.
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap
        if (bitmap.width == width && bitmap.height == height) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
