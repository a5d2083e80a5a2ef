package com.valvodor.common.widget

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import cn.valvodor.milebex.R

/**
 * Immutable description of one top-bar text entry: a view id paired with its text, styling
 * defaults and an optional click handler.
 */
data class QMUITopBarNewTextValue(
    val viewId: Int,
    @StringRes val textRes: Int,
    val text: String? = null,
    val textSize: Int = 14,
    @ColorRes val textColorRes: Int = R.color.cc4,
    val clickListener: View.OnClickListener? = null
)
