/*
 * EditText that applies a fixed look at construction: a background from its styleable attributes
 * or a default card drawable, equal padding on all sides, a minimum height, hint and text colours,
 * a text size and, on Android 10 and later, a custom cursor drawable.
 */
package com.milebex.ui.input

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.valvodor.milebex.R

class SBEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SBEditText, 0, 0)
        background = typedArray.getDrawable(0)
            ?: ContextCompat.getDrawable(context, cn.valvodor.milebex.R.drawable.sb_card_bg)
        typedArray.recycle()
        val padding =
            context.resources.getDimensionPixelSize(cn.valvodor.milebex.R.dimen.sb_space_m)
        setPadding(padding, padding, padding, padding)
        minHeight =
            context.resources.getDimensionPixelSize(cn.valvodor.milebex.R.dimen.sb_button_min_height)
        setHintTextColor(
            ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_support_text_9c)
        )
        // The size is already in pixels, so the pixel unit keeps it from being scaled a second
        // time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(cn.valvodor.milebex.R.dimen.sb_text_h).toFloat()
        )
        setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.sb_primary_text))
        // The cursor drawable setter exists only from API 29; older versions keep the theme's
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = ContextCompat.getDrawable(
                context,
                cn.valvodor.milebex.R.drawable.sb_edit_cursor
            )
        }
    }
}
