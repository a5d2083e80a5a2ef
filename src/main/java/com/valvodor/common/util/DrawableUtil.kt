/*
 * Helpers that build drawables: tint a drawable with a color resource, load a drawable resource
 * with an optional tint, and create a top-to-bottom gradient shape with rounded corners and an
 * optional stroke.
 */
package com.valvodor.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.valvodor.common.CommonApp

fun Drawable?.changeSvgColor(context: Context, @ColorRes colorRes: Int): Drawable? {
    try {
        if (this != null) {
            // mutate() keeps the tint from spreading to other drawables loaded from the same
            // resource.
            DrawableCompat.setTint(mutate(), ContextCompat.getColor(context, colorRes))
        }
    } catch (e: Exception) {
        // On failure the drawable is returned untinted.
        e.printStackTrace()
    }
    return this
}

/**
 * int -> drawable
 *
 * @param context 上下文
 * @param colorRes 着色
 * @return [Drawable]
 */
fun @receiver:DrawableRes Int.toDrawable(context: Context, @ColorRes colorRes: Int? = null): Drawable? {
    return try {
        // With a null colorRes the loaded drawable is returned as is; a null drawable stays null
        // through changeSvgColor.
        ContextCompat.getDrawable(context, this)
            .let { colorRes?.run { it.changeSvgColor(context, this) } ?: it }
    } catch (ignored: Exception) {
        // A missing or invalid resource id yields null.
        null
    }
}

fun createShapeDrawable(
    corners: Int, colors: List<Int>, stroke: Int = 0, strokeColor: Int = 0
): GradientDrawable {
    var tempColors = colors.toMutableList()
    // a gradient needs at least two colors
    if (colors.size == 1) {
        // For example, [red] becomes [red, red], which gives a solid fill.
        tempColors.add(colors[0])
    }
    return GradientDrawable(TOP_BOTTOM, tempColors.toIntArray()).apply {
        // corners is converted with CommonApp.instance.dp2px, while stroke is passed as given.
        cornerRadius = CommonApp.instance.dp2px(corners).toFloat()
        if (stroke != 0) {
            setStroke(stroke, strokeColor)
        }
    }
}
