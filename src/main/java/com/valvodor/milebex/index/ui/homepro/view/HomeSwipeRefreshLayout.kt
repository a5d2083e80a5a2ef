/*
 * Extends the pull-to-refresh container so one public flag can switch off its gesture handling.
 * While inEditMode is true, both touch hooks report events as unhandled and both nested-scroll
 * hooks skip the parent logic, so neither direct drags nor nested child scrolls can pull down a
 * refresh.
 */
package com.valvodor.milebex.index.ui.homepro.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HomeSwipeRefreshLayout @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    /**
     * Checked on every event, so a change takes effect from the next touch or scroll, and nothing
     * here resets it.
     */
    var inEditMode = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (inEditMode)
            return false
        return super.onTouchEvent(ev)
    }

    /**
     * When skipped, the consumed array is left untouched, so the child keeps the whole scroll
     * distance.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (!inEditMode)
            super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (!inEditMode)
            super.onNestedScroll(
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (inEditMode)
            return false
        return super.onInterceptTouchEvent(ev)
    }
}
