/*
 * A grid layout manager that scrolls vertically only while both the base manager and the supplied
 * callback allow it, with the callback asked on each check.
 */
package com.valvodor.milebex.index.ui.homepro.window

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class HomePageGridLayoutManager(
    context: Context?,
    spanCount: Int,
    val canScrollVertical: () -> Boolean
) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && canScrollVertical.invoke()
    }
}
