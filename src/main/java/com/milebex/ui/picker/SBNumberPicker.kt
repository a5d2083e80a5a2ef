package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * 数字选择器
 *
 * A wheel of the values minValue..maxValue; formatter turns each value into the text shown.
 */
class SBNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    fun interface Formatter {
        fun format(value: Int): String
    }

    /**
     * Null shows the plain numbers.
     */
    var formatter: Formatter? = null
        set(value) {
            field = value
            // Shown as displayed values: the wheel's input field filters a Formatter's words out as non-numbers.
            displayedValues = value?.let { f -> Array(maxValue - minValue + 1) { f.format(minValue + it) } }
        }

    init {
        // The wheel is not editable by keyboard; items are only chosen by scrolling or tapping.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
