/*
 * Holds the settings for one floating view. Each setter returns the same config through apply, so
 * calls can be chained.
 */
package com.valvodor.device.impl.camshare.view.floatview

import android.view.MotionEvent
import android.view.View

/**
 * 悬浮窗配置：悬浮的视图、标签、尺寸和初始位置，以及拖动用的触摸区域。
 */
class FloatConfig(val floatView: View, val tag: String) {
    /**
     * Stays null until setTouchView is called.
     */
    var touchView: View? = null
    /**
     * width, height, rawX and rawY all stay 0 until their setters run.
     */
    var width = 0
    var height = 0
    var rawX = 0
    var rawY = 0
    /**
     * False unless setDesktopShow(true) is called.
     */
    var desktopShow = false
    /**
     * Null until setTouchActionUpListener is called. The listener gets the controller, the event
     * and whether the touch counted as a click.
     */
    var touchActionUpListener: ((controller: FloatX.FloatController, event: MotionEvent, isClick: Boolean) -> Boolean)? = null

    fun setTouchView(view: View) = apply { touchView = view }

    fun setFloatViewWidth(width: Int) = apply { this.width = width }

    fun setFloatViewHeight(height: Int) = apply { this.height = height }

    fun setRawX(x: Int) = apply { rawX = x }

    fun setRawY(y: Int) = apply { rawY = y }

    fun setDesktopShow(show: Boolean) = apply { desktopShow = show }

    /**
     * 手指抬起时回调，isClick表示没有拖动
     */
    fun setTouchActionUpListener(listener: (controller: FloatX.FloatController, event: MotionEvent, isClick: Boolean) -> Boolean) =
        apply { touchActionUpListener = listener }
}
