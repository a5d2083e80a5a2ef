/*
 * Popup that spans the full width and wraps its height around the given view; being focusable and
 * outside-touchable, it closes on a tap outside.
 */
package com.valvodor.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Screen-wide popup showing the given view; a tap outside closes it.
 */
class MatchPopupWindow(context: Context, view: View) : RelativePopupWindow(context) {

    init {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        // Transparent, so the content view's own background is what shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
