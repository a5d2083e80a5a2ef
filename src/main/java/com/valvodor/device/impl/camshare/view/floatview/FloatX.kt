package com.valvodor.device.impl.camshare.view.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 应用内悬浮窗：按标签管理，显示在当前前台Activity的内容区上，切换Activity时跟随过去。
 */
class FloatX private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * 一个悬浮窗，floatBuilder是它的配置
     */
    inner class FloatController(val floatBuilder: FloatConfig) {
        var isShowing = false
            internal set

        internal fun attach(activity: Activity?) {
            val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
            val view = floatBuilder.floatView
            val parent = view.parent as? ViewGroup
            if (parent === content) return
            parent?.removeView(view)
            val lp = FrameLayout.LayoutParams(
                if (floatBuilder.width > 0) floatBuilder.width else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (floatBuilder.height > 0) floatBuilder.height else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.x = floatBuilder.rawX.toFloat()
            view.y = floatBuilder.rawY.toFloat()
            content.addView(view, lp)
        }

        internal fun detach() {
            val view = floatBuilder.floatView
            (view.parent as? ViewGroup)?.removeView(view)
        }

        internal fun bindTouch() {
            val touchView = floatBuilder.touchView ?: floatBuilder.floatView
            val slop = ViewConfiguration.get(touchView.context).scaledTouchSlop
            var downX = 0F
            var downY = 0F
            var moved = false
            touchView.setOnTouchListener { _, event ->
                val view = floatBuilder.floatView
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        moved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        if (moved || abs(dx) > slop || abs(dy) > slop) {
                            moved = true
                            view.x += dx
                            view.y += dy
                            downX = event.rawX
                            downY = event.rawY
                            floatBuilder.rawX = view.x.toInt()
                            floatBuilder.rawY = view.y.toInt()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        floatBuilder.touchActionUpListener?.invoke(this, event, !moved)
                    }
                }
                true
            }
        }
    }

    private val floats = LinkedHashMap<String, FloatController>()
    private var topActivity: Activity? = null

    fun init(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addFloat(config: FloatConfig) {
        floats.remove(config.tag)?.detach()
        val controller = FloatController(config)
        controller.bindTouch()
        config.floatView.visibility = View.GONE
        floats[config.tag] = controller
    }

    fun getFloat(tag: String): FloatController? = floats[tag]

    fun show(tag: String) {
        val controller = floats[tag] ?: return
        controller.isShowing = true
        controller.floatBuilder.floatView.animate().cancel()
        controller.floatBuilder.floatView.alpha = 1F
        controller.floatBuilder.floatView.visibility = View.VISIBLE
        controller.attach(topActivity)
    }

    /**
     * 隐藏但保留配置，needAnimation时淡出
     */
    fun hidden(tag: String, needAnimation: Boolean = false) {
        val controller = floats[tag] ?: return
        controller.isShowing = false
        val view = controller.floatBuilder.floatView
        if (needAnimation && view.isAttachedToWindow) {
            view.animate().alpha(0F).setDuration(200).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1F
            }.start()
        } else {
            view.visibility = View.GONE
        }
    }

    fun close(tag: String) {
        floats.remove(tag)?.detach()
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
        floats.values.filter { it.isShowing }.forEach { it.attach(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity === activity) topActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance by lazy { FloatX() }

        @JvmStatic
        fun get(): FloatX = instance
    }
}
