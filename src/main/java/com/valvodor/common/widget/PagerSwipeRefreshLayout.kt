/*
 * Decides for each gesture whether the refresh layout may take the drag. The down position is
 * recorded; once a move is more sideways than vertical and past the touch slop, the gesture is
 * marked horizontal and left to the children until up or cancel.
 */
package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that leaves horizontal drags to a pager inside it.
 */
class PagerSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var dragHorizontally = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                dragHorizontally = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragHorizontally) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Example with a slop of 16: dx 20 and dy 5 mark a horizontal drag; dx 20 and dy
                // 30 fall through to the refresh check.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontally = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragHorizontally = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
