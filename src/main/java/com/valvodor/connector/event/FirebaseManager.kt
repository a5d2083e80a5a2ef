/*
 * Every hook here is empty: logging and both init calls do nothing, and getTrackEngine returns
 * null, so EventTracker registers no Firebase engine through it.
 */
package com.valvodor.connector.event

import android.content.Context

/**
 *desc  : firebase核心模块
 */

object FirebaseManager {

    /**
     * 日志输出（空实现）
     */
    fun logMsg(msg: String) {
    }

    /**
     * 初始化firebase（空实现）
     */
    fun initFirebaseApp(context: Context) {
    }

    /**
     * 初始化firebase analytics（空实现）
     */
    fun initFirebaseAnalytics(context: Context) {
    }

    /**
     * 获取firebase事件跟踪引擎，当前未接入，始终返回null
     */
    fun getTrackEngine(context: Context): EventTracker.Engine? {
        return null
    }
}
