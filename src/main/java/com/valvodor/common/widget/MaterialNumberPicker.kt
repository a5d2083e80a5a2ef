package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * NumberPicker whose values are picked by scrolling only, not typed.
 */
class MaterialNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
