package com.valvodor.device.impl.lock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.valvodor.milebex.R

/**
 * The picture steps of the lock install guide, one layout a page; the last page holds btnCalibrate.
 */
class GuidePageAdapter : PagerAdapter() {

    private val pages = intArrayOf(
        R.layout.layout_lock_guide_1, R.layout.layout_lock_guide_2, R.layout.layout_lock_guide_3,
        R.layout.layout_lock_guide_4, R.layout.layout_lock_guide_5, R.layout.layout_lock_guide_6,
        R.layout.layout_lock_guide_7, R.layout.layout_lock_guide_8, R.layout.layout_lock_guide_9,
        R.layout.layout_lock_guide_10, R.layout.layout_lock_guide_11, R.layout.layout_lock_guide_12,
    )

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(pages[position], container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
