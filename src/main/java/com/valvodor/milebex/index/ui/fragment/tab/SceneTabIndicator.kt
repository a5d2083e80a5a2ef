/*
 * Builds a QMUI tab indicator from the given drawable with two fixed flags, and ignores every tab
 * color update.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import android.graphics.drawable.Drawable

import com.qmuiteam.qmui.widget.tab.QMUITabIndicator

// SceneFragment.initTabAndPager 使用的 tab indicator，updateColor 为空实现
internal class SceneTabIndicator(drawable: Drawable) : QMUITabIndicator(drawable, false, true) {
    override fun updateColor(color: Int) {}
}
