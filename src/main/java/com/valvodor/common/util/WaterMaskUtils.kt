/*
 * Stacks two bitmaps vertically into a new ARGB_8888 bitmap, centring each horizontally, with a
 * gap of marginTop between them.
 */
package com.valvodor.common.util

import android.graphics.Bitmap
import android.graphics.Canvas

object WaterMaskUtils {
    /**
     * 上下拼接：第二张图水平居中，放在第一张图下方 marginTop 处
     */
    @JvmStatic
    fun createWaterMaskVertical(top: Bitmap, bottom: Bitmap, marginTop: Int): Bitmap? {
        // For example, top 100x50, bottom 60x20 and marginTop 10 give a 100x80 result, with the
        // bottom image drawn at x 20, y 60.
        val width = maxOf(top.width, bottom.width)
        val height = top.height + marginTop + bottom.height
        // createBitmap rejects non-positive sizes, so that case returns null instead.
        if (width <= 0 || height <= 0) return null
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(top, (width - top.width) / 2f, 0f, null)
        canvas.drawBitmap(bottom, (width - bottom.width) / 2f, (top.height + marginTop).toFloat(), null)
        return result
    }
}
