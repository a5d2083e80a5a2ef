/*
 * Kotlin extensions that give option and time pickers one shared look (text size 18, double line
 * spacing, five visible rows, fading edges) and set a title bar background.
 */
package com.valvodor.common.util

import androidx.annotation.DrawableRes
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView

/** 滚轮选择器的统一样式 */
fun OptionsPickerBuilder.setDefaultConfiguration(): OptionsPickerBuilder =
    setContentTextSize(18)
        .setLineSpacingMultiplier(2f)
        .setItemVisibleCount(5)
        .isAlphaGradient(true)

/**
 * Mirrors the options picker settings; change both together.
 */
fun TimePickerBuilder.setDefaultConfiguration(): TimePickerBuilder =
    setContentTextSize(18)
        .setLineSpacingMultiplier(2f)
        .setItemVisibleCount(5)
        .isAlphaGradient(true)

/** 选择器标题栏背景 */
fun BasePickerView.setTitleBg(@DrawableRes resId: Int) {
    titleBar.setBackgroundResource(resId)
}
