/*
 * Lays out number pickers side by side in a centred horizontal row, one per addPicker call. Each
 * gets width 0 and weight 1, so all pickers share the width equally. A picker's config is kept in
 * its tag by setup. Reading values goes back through that tag to turn the picker's current index
 * into an item.
 */
package com.milebex.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class SBNumberPickerGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 添加选择器
     */
    fun addPicker(config: SBNumberPickerConfig) {
        createPicker().also {
            it.setup(config)
            addView(it)
        }
    }

    /**
     * 清除所有选择器
     */
    fun clearAllPicker() {
        removeAllViews()
    }

    /**
     * 获取指定位置的选择器
     * @param index 选择器的位置
     */
    private fun getPicker(index: Int): SBNumberPicker? {
        // An out-of-range index gives null, and so does a child that is not an SBNumberPicker.
        return if (index in 0 until childCount) {
            getChildAt(index) as? SBNumberPicker
        } else {
            null
        }
    }

    /**
     * 获取选择器中当前的值
     */
    fun getPickerValue(index: Int): SBNumberItem? {
        // Null when setup returned early, because the tag then holds no config.
        return getPicker(index)?.let { picker ->
            (picker.tag as? SBNumberPickerConfig)?.list?.get(picker.value)
        }
    }

    /**
     * 获取所有选择器中当前的值
     */
    fun getAllPickerValue(): MutableList<SBNumberItem> {
        return mutableListOf<SBNumberItem>().apply {
            // Pickers without a readable value are skipped, so the result can be shorter than
            // childCount, and its positions then no longer match child indexes.
            repeat(childCount) {
                getPickerValue(it)?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * 创建选择器
     */
    private fun createPicker(): SBNumberPicker {
        return SBNumberPicker(context).apply {
            layoutParams =
                LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
        }
    }

}
