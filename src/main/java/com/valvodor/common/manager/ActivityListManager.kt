/*
 * Keeps named weak references to activities so they can later be finished one at a time or all
 * together, without this registry keeping them alive.
 */
package com.valvodor.common.manager

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Activity 管理类
 */
object ActivityListManager {
    private val destoryActivityMap = hashMapOf<String, WeakReference<Activity>>()

    /**
     * 添加可销毁的 activity
     *
     * @param activity Activity
     * @param activityName activity对应名称
     */
    fun addDestoryActivity(activity: Activity, activityName: String) {
        destoryActivityMap[activityName] = WeakReference(activity)
        // Each registration also prunes entries whose activity has been collected; keys are
        // gathered first because removing inside the loop would break the map iteration.
        val deleteList = arrayListOf<String>()
        for ((key, value) in destoryActivityMap) {
            if (value.get() == null) {
                deleteList.add(key)
            }
        }

        for (key in deleteList) {
            destoryActivityMap.remove(key)
        }
    }

    @JvmStatic
    fun destoryActivity(activityTag: String, isAllDelete: Boolean) {
        if (isAllDelete) {
            for ((_, value) in destoryActivityMap) {
                value.get()?.finish()
            }

            destoryActivityMap.clear()
        } else {
            // An unknown tag does nothing; a known one is finished if still alive and removed
            // either way.
            val weakActivity = destoryActivityMap[activityTag]

            weakActivity?.let {
                weakActivity.get()?.finish()
                destoryActivityMap.remove(activityTag)
            }
        }
    }
}
