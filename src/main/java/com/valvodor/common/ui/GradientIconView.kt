/*
 * Recolours the image's bitmap with a top-to-bottom colour gradient while keeping its shape. Every
 * pixel with nonzero alpha takes the interpolated colour, and fully transparent pixels are copied
 * unchanged. The pixel loop runs in the caller's scope on the IO dispatcher, and the result is set
 * on the main dispatcher. The two string helpers build the end colour from one colour string by
 * replacing its alpha.
 */
package com.valvodor.common.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.alpha
import androidx.core.graphics.blue
import androidx.core.graphics.createBitmap
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.core.graphics.set
import androidx.core.graphics.toColorInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GradientIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val evaluator = ArgbEvaluator()

    fun setIcon(startColor: Int, endColor: Int, drawImageScope: CoroutineScope) {
        // The cast throws if the current drawable is not a BitmapDrawable.
        val originalBitmap = (drawable as BitmapDrawable).bitmap

        // Process the bitmap only when it's have width and height.
        if (originalBitmap.width == 0 || originalBitmap.height == 0) return

        drawImageScope.launch(Dispatchers.IO) {
            val bitmap = createBitmap(originalBitmap.width, originalBitmap.height)

            for (y in 0 until originalBitmap.height) {
                for (x in 0 until originalBitmap.width) {
                    val pixel = originalBitmap.getPixel(x, y)
                    val alpha = pixel.alpha

                    if (alpha != 0) {
                        // The fraction depends only on the row, e.g. row 50 of 100 gets the colour
                        // halfway between start and end, and row 0 gets startColor exactly.
                        val localPixelColor = evaluator.evaluate(y * 1f / originalBitmap.height, startColor, endColor) as Int

                        val red = localPixelColor.red
                        val green = localPixelColor.green
                        val blue = localPixelColor.blue

                        // Taking the smaller alpha keeps the icon's own edges and transparency
                        // while letting a translucent gradient fade it further.
                        bitmap[x, y] = Color.argb(alpha.coerceAtMost(localPixelColor.alpha), red, green, blue)

                    } else {
                        bitmap[x, y] = pixel
                    }
                }
            }

            withContext(Dispatchers.Main) {
                setImageBitmap(bitmap)
            }
        }
    }


    fun setIconSingColor(color: String, drawImageScope: CoroutineScope) {
        // For an opaque colour the icon runs from full opacity at the top towards alpha 127 at the
        // bottom, since 0.5 * 255 truncates to 127.
        setIcon(color.toColorInt(), addSemiTransparentRed(0.5f, color), drawImageScope)
    }

    fun setIconColor(color: String, drawImageScope: CoroutineScope) {
        // The end colour has the same RGB at alpha 255, so an opaque colour gives a flat fill with
        // no visible gradient.
        setIcon(color.toColorInt(), addSemiTransparentRed(1f, color), drawImageScope)
    }

    /**
     * Returns the string's RGB with a new alpha, ignoring any alpha the string carries, e.g.
     * "#FF0000" with 0.5 gives argb(127, 255, 0, 0).
     */
    private fun addSemiTransparentRed(alpha: Float, startColor: String): Int {
        return Color.argb((alpha * 255).toInt(), startColor.toColorInt().red, startColor.toColorInt().green, startColor.toColorInt().blue)
    }
}
