/*
 * Holds one top-bar text item's settings, defaulting to size 14 and the primary text color.
 */
package com.milebex.ui.navigation

import android.view.View

import cn.valvodor.milebex.R

data class QMUITopBarNewTextValue(
        val viewId: Int,
        val textRes: Int,
        val text: String? = null,
        val textSize: Int = 14,
        val textColorRes: Int = R.color.sb_primary_text,
        val clickListener: View.OnClickListener? = null
)
