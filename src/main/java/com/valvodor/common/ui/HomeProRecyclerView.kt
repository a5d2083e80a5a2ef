/*
 * Limits when the list steals a touch gesture from its children: until a drag is underway, a move
 * is intercepted only if it is mainly vertical and exceeds the slop by more than 10px. inEditMode
 * skips that test and leaves the decision to RecyclerView. The class follows one active pointer
 * across multi-touch events, and it keeps its own last position and slop, separate from
 * RecyclerView's.
 */
package com.valvodor.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.view.MotionEventCompat
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

import com.tuya.sdk.security.SecuredStore

import kotlin.math.roundToInt

/**
 * @Description HomeProRecyclerView
 */

class HomeProRecyclerView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /**
     * When true, moves before dragging go straight to the default interception, without the
     * vertical-direction check.
     */
    var inEditMode = false

    /**
     * Keeps the local slop in sync with the chosen constant; values other than the two known
     * constants leave it unchanged.
     */
    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc = ViewConfiguration.get(SecuredStore.mContext)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> {
                touchSlop = vc.scaledTouchSlop
            }
            TOUCH_SLOP_PAGING -> {
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc)
            }
        }
    }

    private var scrollPointerId = -1
    private var mLastX = 0
    private var mLastY = 0
    private var touchSlop = 0

    init {
        val mTouchSlop = ViewConfiguration.get(context)
        // Starts from the edge slop until setScrollingTouchSlop picks a different value.
        touchSlop = mTouchSlop.scaledEdgeSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) return false
        val mLayout = layoutManager
        val action = MotionEventCompat.getActionMasked(e)
        val pointerIndex = MotionEventCompat.getActionIndex(e)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(pointerIndex)
                // Coordinates are shifted by 0.5 and rounded to whole pixels, and each gesture's
                // deltas are measured from this point.
                mLastX = (e.x + 0.5f).roundToInt()
                mLastY = (e.y + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                scrollPointerId = e.getPointerId(pointerIndex)
                mLastX = (e.getX(pointerIndex) + 0.5f).roundToInt()
                mLastY = (e.getY(pointerIndex) + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (e.getPointerId(pointerIndex) == scrollPointerId) {
                    // When the tracked pointer lifts, tracking moves to the other of the first two
                    // pointers, index 1 if index 0 lifted and otherwise index 0.
                    val newIndex = if (pointerIndex == 0) 1 else 0
                    scrollPointerId = e.getPointerId(newIndex)
                    mLastX = (e.getX(newIndex) + 0.5f).roundToInt()
                    mLastY = (e.getY(newIndex) + 0.5f).roundToInt()
                }
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                // The tracked pointer is not in this event, so the move is not intercepted.
                if (index < 0) {
                    return false
                }
                var canScrollVertically: Boolean
                val x = (e.getX(index) + 0.5f).roundToInt()
                val y = (e.getY(index) + 0.5f).roundToInt()
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    val dx = Math.abs(x - mLastX)
                    val dy = Math.abs(y - mLastY)
                    // Requires a layout manager, as the !! throws without one. For example, with a
                    // slop of 16 a move of dx 5 and dy 30 passes because 30 > 26, while dy 20 does
                    // not.
                    canScrollVertically = mLayout!!.canScrollVertically() && dy > dx && dy > touchSlop + 10
                    return if (inEditMode) super.onInterceptTouchEvent(e) else canScrollVertically && super.onInterceptTouchEvent(e)
                }
                // Once dragging has begun, later moves go straight to the default handling.
                return super.onInterceptTouchEvent(e)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
