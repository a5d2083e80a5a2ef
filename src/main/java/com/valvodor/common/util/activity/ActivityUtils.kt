/*
 * Finds and finishes activities by exact class, working on the activity list that ActivityManager
 * records.
 */
package com.valvodor.common.util.activity

import android.app.Activity
import com.valvodor.common.manager.ActivityManager

/**
 * Activity 栈操作（按类），栈由 ActivityManager 记录
 */
object ActivityUtils {

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityManager.getTop()

    @JvmStatic
    fun isActivityExistsInStack(clazz: Class<out Activity>): Boolean =
        ActivityManager.getActivities().any { it.javaClass == clazz && !it.isFinishing }

    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) {
        // Finishes every instance of the class, including instances already finishing.
        ActivityManager.getActivities().filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /**
     * 关闭栈中位于该类最上面一个实例之上的页面；isIncludeSelf 时连同它一起关闭。
     * 栈中没有该类时不关闭任何页面，返回 false。
     */
    @JvmStatic
    @JvmOverloads
    fun finishToActivity(clazz: Class<out Activity>, isIncludeSelf: Boolean, isLoadAnim: Boolean = false): Boolean {
        val activities = ActivityManager.getActivities()
        // The last matching entry in the list is the reference point.
        val index = activities.indexOfLast { it.javaClass == clazz }
        if (index < 0) return false
        // Walks from the end of the list down to the entry just above the match.
        for (i in activities.size - 1 downTo index + 1) {
            finishWithAnim(activities[i], isLoadAnim)
        }
        if (isIncludeSelf) {
            finishWithAnim(activities[index], isLoadAnim)
        }
        return true
    }

    private fun finishWithAnim(activity: Activity, isLoadAnim: Boolean) {
        activity.finish()
        if (!isLoadAnim) {
            // A 0,0 transition set right after finish suppresses the exit animation.
            activity.overridePendingTransition(0, 0)
        }
    }
}
