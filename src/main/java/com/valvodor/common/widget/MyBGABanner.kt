/*
 * Pages through a fixed list of views given to setData, each view serving as its own page key.
 * When allowUserScrollable is false, both touch hooks return false, so the pager neither
 * intercepts nor handles swipes; page changes made from code are not affected.
 */
package com.valvodor.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager of ready-made views (course pictures); swiping by hand can be turned off.
 */
class MyBGABanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var allowUserScrollable = true

    fun setAllowUserScrollable(allow: Boolean) {
        allowUserScrollable = allow
    }

    fun setData(views: List<View>) {
        adapter = object : PagerAdapter() {
            override fun getCount(): Int = views.size

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = views[position]
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false while disabled also leaves touches to the child views.
        return allowUserScrollable && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return allowUserScrollable && super.onTouchEvent(ev)
    }
}
