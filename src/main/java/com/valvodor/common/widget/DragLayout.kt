package com.valvodor.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * This class is a wrapper ViewGroup [android.widget.FrameLayout] that makes it's child draggable by touch.
 *
 * @param context The ViewGroup context
 * @see FrameLayout
 */
class DragLayout(context: Context,attrs: AttributeSet?) : FrameLayout(context,attrs) {
    /**
     * Length of the STICKY_Y snap animation.
     */
    private val DURATION_MILLIS = 250L
    var onPositionChangedListener: OnPositionChangedListener? = null
    private var actionDownX = 0f
    private var actionDownY = 0f
    private var lastDownTime = 0L
    private var windowX = 0f
    private var windowY = 0f

    //父布局移动距离
    private var widgetDX = windowX
    private var widgetDY = windowY

    init {
        setupDraggable()
    }

    /**
     * Setting the position only stores it and does not notify onPositionChangedListener.
     */
    var windowPosition: Pair<Int, Int>
        get() = Pair(windowX.toInt(), windowY.toInt())
        set(position) {
            this.windowX = position.first.toFloat()
            this.windowY = position.second.toFloat()
        }

    private fun onPositionChanged(x: Float, y: Float) {
        onPositionChangedListener?.onPositionChanged(x, y)
    }

    /**
     * 设置父容器 Draggable
     *
     * @param stickyAxis :[#mode]
     * @param marginTop Set the top margin of the ViewGroup
     * @param marginEnd Set the end margin of the ViewGroup
     * @param marginBottom Set the bottom margin of the ViewGroup
     */
    private fun setupDraggable(stickyAxis: Mode = Mode.STICKY_X, marginStart: Float = 0f, marginTop: Float = 0f, marginEnd: Float = 0f, marginBottom: Float = 0f) {

        // 用于获取屏幕尺寸
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // Screen size is read once here; the touch listener uses these captured values for every
        // later event.
        wm.defaultDisplay.getMetrics(metrics)
        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels
        setOnTouchListener { view, event ->
            // 父布局边界坐标
            val maxX = widthPixels - view.width - marginEnd
            val middleX = widthPixels / 2
            val maxY = heightPixels - view.height - marginBottom
            val middleY = view.height / 2

            when (event.actionMasked) {

                //手指第一次落在屏幕上的时候调用
                MotionEvent.ACTION_DOWN -> {
                    actionDownX = event.rawX
                    actionDownY = event.rawY
                    widgetDX = windowX
                    widgetDY = windowY
                    lastDownTime = System.currentTimeMillis()
                }

                //手指从原来位置移动到新位置
                MotionEvent.ACTION_MOVE -> {
                    // The offset is the down point minus the current point, so moving the finger
                    // 30 px right from windowX = 100 gives windowX = 70.
                    val dx = actionDownX - event.rawX
                    val dy = actionDownY - event.rawY
                    windowX = widgetDX + dx
                    windowY = widgetDY + dy
                    // The layout does not move itself on drag; only the listener receives the new
                    // position.
                    onPositionChanged(windowX, windowY)
                }

                //手指离开屏幕的时候调用
                MotionEvent.ACTION_UP -> {
                    when (stickyAxis) {
                        Mode.STICKY_X -> {
                            // Releasing at or right of the screen middle sets windowX to 0,
                            // otherwise to maxX.
                            if (event.rawX >= middleX) {
                                windowX = 0f
                                onPositionChanged(windowX, windowY)
                            } else {
                                windowX = maxX
                                onPositionChanged(windowX, windowY)
                            }
                        }
                        Mode.STICKY_Y -> {
                            if (event.rawY >= middleY) {
                                // Only STICKY_Y animates the view itself; NON_STICKY and STICKY_XY
                                // change nothing on release.
                                view.animate()
                                        .y(maxY)
                                        .setDuration(DURATION_MILLIS)
                                        .start()
                                onPositionChanged(view.x, maxY)
                            } else {
                                view.animate()
                                        .y(marginTop)
                                        .setDuration(DURATION_MILLIS)
                                        .start()
                                onPositionChanged(view.x, marginTop)
                            }
                        }
                        else -> {

                        }
                    }
                    // Make the View clickable
                    if (System.currentTimeMillis() - lastDownTime <= ViewConfiguration.getTapTimeout()) {
                        // event.x and event.y are relative to this layout, matching the child
                        // bounds checked there.
                        if (!performChildrenClick(this, event.x, event.y)) {
                            performClick()
                        }
                    }
                }
                else -> {

                }
            }
            // Consuming ACTION_DOWN is required to receive the later MOVE and UP events.
            true
        }
    }

    /**
     * TouchEvent process
     * true: Intercept TouchEvent
     *
     * @param ev The TouchEvent
     * @see MotionEvent
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Make the isClickable attribute not expected when using performClick() in setupDraggable()
        return true
    }

    /**
     * The sticky mode of the DragLayout
     *
     * X (default) -> sticks the ViewGroup on the left or right
     * Y -> sticks the ViewGroup on the top or bottom
     * NON_STICKY -> Make the ViewGroup freely draggable on the whole screen
     *
     * @see DragLayout
     * @see android.view.ViewGroup
     */
    enum class Mode {
        STICKY_X,
        STICKY_Y,
        NON_STICKY,
        STICKY_XY
    }
}
/**
 * Calls the corresponding child view [android.view.View.performClick] when a motion event occurred
 *
 * @param viewGroup Parent ViewGroup of the click target
 * @param eventX clicked X coordinate
 * @param eventY clicked Y coordinate
 * @return Whether the click was handled by any of the view's children
 */
private fun performChildrenClick(viewGroup: ViewGroup, eventX: Float, eventY: Float): Boolean {
    // Children are tried from last to first so the one drawn on top gets the click.
    for (i in viewGroup.childCount - 1 downTo 0) {
        val childView = viewGroup.getChildAt(i)
        if (childView.visibility == View.VISIBLE &&
                eventX >= childView.left &&
                eventX <= childView.right &&
                eventY >= childView.top &&
                eventY <= childView.bottom) {
            if (childView is ViewGroup &&
                    performChildrenClick(childView, eventX - childView.getX(), eventY - childView.getY())) {
                return true
            }
            // A group whose own children handle nothing still gets a chance to handle the click
            // itself.
            if (childView.performClick()) {
                return true
            }
        }
    }
    return false
}
