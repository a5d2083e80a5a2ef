// Stand-in for Android-PickerView's WheelView (not served): a wheel of text items on the framework
// NumberPicker, used by the picker dialogs and in picker layouts.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.NumberPicker
import kotlin.math.max

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /** The texts shown; an empty list leaves one blank, disabled row. */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            val selected = this.value
            displayedValues = null
            minValue = 0
            maxValue = max(0, value.size - 1)
            displayedValues = value.ifEmpty { listOf("") }.toTypedArray()
            isEnabled = value.isNotEmpty()
            this.value = selected.coerceIn(0, maxValue)
        }

    var currentItem: Int
        get() = value
        set(index) {
            value = index.coerceIn(0, maxValue)
        }

    fun setTextSizeSp(sp: Int) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)
    }
}
