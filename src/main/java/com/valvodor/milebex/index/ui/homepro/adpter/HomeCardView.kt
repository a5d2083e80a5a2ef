/*
 * A rounded card with a transparent border that turns touches into tap, long-press and slide
 * callbacks on homeCardActionListener. Every touch passes through onTouchEvent into a
 * GestureDetector. The detector's listener reports taps and long presses, and while the finger
 * scrolls it reports x as a 1..100 share of the width and raises the sliding flag. On lift after
 * sliding, onTouchEvent sends the final share.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.valvodor.common.ext.resIdToDimens
import com.tuya.ota.R

class HomeCardView : QMUIFrameLayout {
    var homeCardActionListener: HomeCardActionListener? = null

    /**
     * Coordinates of the last event onTouchEvent handled; the long-press check compares the
     * press's starting event against them.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    private var sliding = false
    private var gestureDetector: GestureDetector? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            val x = event.x
            val y = event.y
            gestureDetector?.onTouchEvent(event)
            mLastX = x
            mLastY = y

            if (event.action == MotionEvent.ACTION_UP) {
                if (sliding) {
                    // Slide position as a percentage of the width, clamped to 1..100
                    val tp = (event.x / width).times(100).toInt().let {
                        var tp = it
                        if (it > 100) tp = 100
                        if (it < 1) tp = 1
                        tp
                    }
                    homeCardActionListener?.onSlideFinish(tp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns true even after an exception, so the view keeps getting the rest of each
        // gesture.
        return true
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setBorderColor(Color.TRANSPARENT)
        setRadius(resIdToDimens(R.dimen.dp_16).toInt())
        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    sliding = false
                    homeCardActionListener?.onClick()
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    sliding = false
                    val moveX = Math.abs(e.x - mLastX)
                    val moveY = Math.abs(e.y - mLastY)
                    // A long press is reported only if the last handled event lies within 10 px of
                    // the starting point on both axes, so a finger that has moved is ignored.
                    if (!(moveX < 10f && moveY < 10f)) {
                        return
                    }
                    homeCardActionListener?.onLongPress()
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    val tp = (e2.x / width).times(100).toInt().let {
                        var tp = it
                        if (it > 100) tp = 100
                        if (it < 1) tp = 1
                        tp
                    }
                    homeCardActionListener?.onSliding(tp)
                    // Taps and long presses clear this flag again; ACTION_UP reads it.
                    sliding = true
                    return true
                }
            })
    }
}
