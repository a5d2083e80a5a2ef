/*
 * Turns encoded image bytes into a Bitmap, and treats null or empty input as no image at all.
 */
package com.valvodor.common.avc.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapHelper {
    /** 由编码后的图片字节解码，失败为 null */
    @JvmStatic
    fun loadFromBytesByPNG(bytes: ByteArray?): Bitmap? {
        if (bytes == null || bytes.isEmpty()) return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
