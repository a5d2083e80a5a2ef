package com.valvodor.device.impl.kvs.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * 视频画面容器：双指缩放、放大后拖动，单击回调ClickListener
 */
class ZoomableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface ClickListener {
        fun onSingleClick()
    }

    private var clickListener: ClickListener? = null
    private var scale = 1F

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            applyScale()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickListener?.onSingleClick()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= MIN_SCALE) return false
            val child = getChildAt(0) ?: return false
            val maxX = (child.width * (scale - 1)) / 2
            val maxY = (child.height * (scale - 1)) / 2
            child.translationX = (child.translationX - distanceX).coerceIn(-maxX, maxX)
            child.translationY = (child.translationY - distanceY).coerceIn(-maxY, maxY)
            return true
        }
    })

    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    /**
     * 恢复原始大小和位置
     */
    fun restoreSize() {
        scale = MIN_SCALE
        applyScale()
    }

    private fun applyScale() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.scaleX = scale
            child.scaleY = scale
            if (scale <= MIN_SCALE) {
                child.translationX = 0F
                child.translationY = 0F
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || ev.pointerCount > 1)
        super.dispatchTouchEvent(ev)
        return true
    }

    // 缩放或放大后拖动时不把手势交给子控件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scale > MIN_SCALE || ev.pointerCount > 1

    override fun onTouchEvent(event: MotionEvent): Boolean = true

    companion object {
        const val MIN_SCALE = 1F
        const val MAX_SCALE = 4F
    }
}
