/*
 * Reads the status bar height from system resources, and pushes a view below the status bar by
 * growing its top margin once.
 */
package com.valvodor.common.util.activity

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object BarUtils {

    /** 状态栏高度（px） */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        // System resources need no Context here and use the system's display metrics.
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** 给 view 加上状态栏高度的上边距（只加一次） */
    @JvmStatic
    fun addMarginTopEqualStatusBarHeight(view: View) {
        // The view tag marks views already shifted, so repeated calls do not add the height again.
        if (view.getTag(TAG_OFFSET) == true) return
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight()
        view.layoutParams = params
        view.setTag(TAG_OFFSET, true)
    }

    private const val TAG_OFFSET = -123
}
