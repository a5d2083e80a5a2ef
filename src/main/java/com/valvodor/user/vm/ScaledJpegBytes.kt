/*
 * Turns an image file into JPEG bytes at quality 60. Large images are downsampled on decode by an
 * even sample size based on a 1400-pixel target for the longer side.
 */
package com.valvodor.user.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.roundToInt

internal fun decodeScaledJpeg(filePath: String?): ByteArray {

    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(filePath, opts)
    val w = opts.outWidth
    val h = opts.outHeight
    opts.inJustDecodeBounds = false
    // The ratio of the longer side to 1400 is rounded, then raised to even if odd: 4000x3000 gives
    // 2.86, rounded to 3, raised to 4; 2000x1500 gives 1, so the image is decoded at full size.
    var inSize = ((max(w, h).toFloat()) / 1400f).roundToInt()

    val bmp = if (inSize > 1) {
        if (inSize % 2 != 0) inSize += 1
        opts.inSampleSize = inSize
        BitmapFactory.decodeFile(filePath, opts)
    } else {
        BitmapFactory.decodeFile(filePath)
    }
    // If the image cannot be decoded, an empty array is returned.
    if (bmp == null) return ByteArray(0)
    ByteArrayOutputStream().use { baos ->
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        return baos.toByteArray()
    }
}
