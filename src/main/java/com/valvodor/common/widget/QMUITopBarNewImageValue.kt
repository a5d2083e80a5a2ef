package com.valvodor.common.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes

/**
 * Settings for one top-bar image view. The drawable wins over imageResId; sizes, paddings and the
 * end margin are in dp, and 0 keeps the default (40 dp square, 8 dp padding).
 */
data class QMUITopBarNewImageValue(
    val id: Int,
    @DrawableRes val imageResId: Int = 0,
    val drawable: Drawable? = null,
    val width: Int = 0,
    val height: Int = 0,
    val leftPadding: Int = 0,
    val topPadding: Int = 0,
    val rightPadding: Int = 0,
    val bottomPadding: Int = 0,
    val marginEnd: Int = 0,
    val tint: ColorStateList? = null,
    val listener: View.OnClickListener? = null
)
