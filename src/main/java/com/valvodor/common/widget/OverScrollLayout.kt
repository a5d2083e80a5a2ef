package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Vertical container of the add-camera and light strip panels.
 */
class OverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
