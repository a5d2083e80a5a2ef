/*
 * Tracks the app's open activities and its foreground state using Application lifecycle callbacks
 * registered once by init; nothing is recorded before init. The list follows creation order and is
 * reordered on resume, and getTop and the finish helpers read it. Route paths become classes
 * through ARouter, and matching compares exact classes. Foreground changes go to every added
 * OnForegroundListener and then to the single AppForegroundCallBack.
 */
package com.valvodor.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.util.activity.Utils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 记录已打开的 Activity（栈底在前）与前后台状态。页面用路由路径指明，路径对应的类由 ARouter 路由表给出。
 */
object ActivityManager {

    interface OnForegroundListener {
        fun onForeground(isForeground: Boolean)
    }

    interface AppForegroundCallBack {
        fun isAppForeground(isForeground: Boolean)
    }

    private val activities = CopyOnWriteArrayList<Activity>()

    private val foregroundListeners = CopyOnWriteArrayList<OnForegroundListener>()

    private var appForegroundCallBack: AppForegroundCallBack? = null

    /**
     * Counts activities that are started and not yet stopped. Foreground flips when the count goes
     * from 0 to 1 and when it falls back to 0.
     */
    private var startedCount = 0

    /**
     * Volatile, so threads other than the lifecycle thread read the latest value.
     */
    @Volatile
    var isForeground = false
        private set

    private var inited = false

    fun init(app: Application) {
        if (inited) return
        inited = true
        app.registerActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Removing first keeps a single entry per activity even if it is reported twice.
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                if (startedCount == 1) {
                    setForeground(true)
                }
            }

            // An activity created before init is not in the list, so remove returns false and the
            // activity is not added here.
            override fun onActivityResumed(activity: Activity) {
                // The resumed activity becomes the top of the stack.
                if (activities.lastOrNull() != activity && activities.remove(activity)) {
                    activities.add(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount <= 0) {
                    // Clamping stops a stop without a recorded start from driving the count
                    // negative and delaying the next foreground flip.
                    startedCount = 0
                    setForeground(false)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    private fun setForeground(foreground: Boolean) {
        isForeground = foreground
        foregroundListeners.forEach { it.onForeground(foreground) }
        appForegroundCallBack?.isAppForeground(foreground)
    }

    fun addOnForegroundListener(listener: OnForegroundListener) {
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener)
        }
    }

    fun removeForegroundListener(listener: OnForegroundListener) {
        foregroundListeners.remove(listener)
    }

    fun setAppForegroundCallBack(callBack: AppForegroundCallBack?) {
        appForegroundCallBack = callBack
    }

    /** 已打开的页面，栈底在前 */
    fun getActivities(): List<Activity> = ArrayList(activities)

    /** 栈顶页面 */
    fun getTop(): Activity? = activities.lastOrNull { !it.isFinishing } ?: activities.lastOrNull()

    /** 路由路径对应的页面类，路径未注册时为 null */
    private fun classOf(path: String): Class<*>? = try {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        postcard.destination
    } catch (e: Exception) {
        null
    }

    private fun activitiesOf(path: String): List<Activity> {
        // Only activities of exactly that class count. Subclasses and finishing activities are
        // ignored.
        val clazz = classOf(path) ?: return emptyList()
        return activities.filter { it.javaClass == clazz && !it.isFinishing }
    }

    /** 路径对应的页面是否已打开 */
    fun isOpenActivity(path: String): Boolean = activitiesOf(path).isNotEmpty()

    /**
     * Gives the same result as isOpenActivity.
     */
    fun checkActivities(path: String): Boolean = isOpenActivity(path)

    /** 关闭路径对应的页面 */
    fun finishActivity(path: String) {
        activitiesOf(path).forEach { it.finish() }
    }

    fun finishActivity(clazz: Class<out Activity>) {
        // Unlike the path form, this also includes activities that are already finishing.
        activities.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /**
     * 关闭路径对应页面之上的所有页面；isIncludeSelf 时连同它一起关闭。页面未打开时不关闭任何页面。
     */
    fun finishToActivity(path: String, isIncludeSelf: Boolean = false) {
        val clazz = classOf(path) ?: return
        val list = getActivities()
        // Uses the last unfinished match. Example: with stack A, B, C, D and B as the target,
        // index is 1, so D and then C are finished, and B too when isIncludeSelf is set.
        val index = list.indexOfLast { it.javaClass == clazz && !it.isFinishing }
        if (index < 0) return
        for (i in list.size - 1 downTo index + 1) {
            list[i].finish()
        }
        if (isIncludeSelf) {
            list[index].finish()
        }
    }

    fun finishAll() {
        // Iterates over a snapshot, so finish callbacks that remove entries do not disturb the
        // loop.
        getActivities().forEach { it.finish() }
    }

    /** 关闭除首页（/app/mainIndex）以外的所有页面 */
    fun finishExceptMainActivity() {
        // If the path is not registered, main is null and every activity is finished.
        val main = classOf("/app/mainIndex")
        getActivities().filter { it.javaClass != main }.forEach { it.finish() }
    }
}
