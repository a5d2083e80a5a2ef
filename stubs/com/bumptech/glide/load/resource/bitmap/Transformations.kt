// Stand-in for Glide (not served): the bitmap transformations the app passes (center crop, fit
// center, rounded corners).
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Transformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CenterCrop : Transformation<Bitmap> {
    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Any size of 0 or less gives the bitmap back unchanged in this stub, unlike Glide's
        // BitmapTransformation, which throws IllegalArgumentException for such sizes other than
        // Target.SIZE_ORIGINAL.
        if (outWidth <= 0 || outHeight <= 0) return resource
        val scale = max(outWidth.toFloat() / resource.width, outHeight.toFloat() / resource.height)
        val cropWidth = min(resource.width, (outWidth / scale).roundToInt())
        val cropHeight = min(resource.height, (outHeight / scale).roundToInt())
        val cropped = Bitmap.createBitmap(resource, (resource.width - cropWidth) / 2, (resource.height - cropHeight) / 2, cropWidth, cropHeight)
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true)
    }
}

class FitCenter : Transformation<Bitmap> {
    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A size of 0 or less returns the bitmap unchanged here too, where Glide throws.
        if (outWidth <= 0 || outHeight <= 0) return resource
        val scale = min(outWidth.toFloat() / resource.width, outHeight.toFloat() / resource.height)
        return Bitmap.createScaledBitmap(resource, max(1, (resource.width * scale).roundToInt()), max(1, (resource.height * scale).roundToInt()), true)
    }
}

/**
 * This stub takes any radius, unlike Glide, whose RoundedCorners constructor throws for a radius
 * of 0 or less.
 */
class RoundedCorners(private val roundingRadius: Int) : Transformation<Bitmap> {
    override val key get() = "RoundedCorners($roundingRadius)"

    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int) = roundCorners(resource, roundingRadius.toFloat(), 0f)

    companion object {
        /** Draws [bitmap] inset by [margin] on each side, clipped to corners of [radius] pixels. */
        @JvmStatic
        fun roundCorners(bitmap: Bitmap, radius: Float, margin: Float): Bitmap {
            val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
            val rect = RectF(margin, margin, bitmap.width - margin, bitmap.height - margin)
            Canvas(out).drawRoundRect(rect, radius, radius, paint)
            return out
        }
    }
}
