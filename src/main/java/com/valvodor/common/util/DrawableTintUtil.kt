/*
 * Tints a drawable through DrawableCompat and returns the tinted result, or null for a null input.
 */
package com.valvodor.common.util

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTintUtil {
    /** 着色后的 drawable（同一对象被修改，供视图继续使用） */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) return null
        // mutate() gives this drawable its own state, so the tint is not shared with other
        // drawables loaded from the same resource.
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
