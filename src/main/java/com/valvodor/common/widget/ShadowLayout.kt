package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Raised container that casts a shadow around its content.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        elevation = 6 * resources.displayMetrics.density
    }
}
