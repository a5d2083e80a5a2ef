package com.valvodor.common.logger

import com.valvodor.common.CommonApp
import java.util.concurrent.ConcurrentHashMap

object LoggerUtils {
    const val TAG_BLE_COMPAT = "bleCompat"

    /**
     * 当前 RN 页面名称
     */
    var rnPageName = ""

    const val TAG_DEVICE_BATTERY = "battery"

    /**
     * hub 列表
     */
    const val TAG_HUB_LIST = "hubList"

    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    var logMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * RN 页面名称
     */
    const val TAG_RN_PAGE_NAME = "currentNavigationPageName"

    /**
     * The path is rebuilt on every access and needs CommonApp.instance to be initialised.
     */
    fun getLogPath(): String =
        CommonApp.instance.filesDir.absolutePath + "/log"

    fun getLogCachePath(): String =
        CommonApp.instance.cacheDir.absolutePath + "/log"

    /**
     * @param tag 日志标签
     * @param message 日志内容
     * @param limit 限制条件 true 打印，false 不打印
     */
    fun logLimit(tag: String, message: String, limit: () -> Boolean) {
        // The message string is already built, so the predicate only decides whether it is
        // printed.
        if (limit()) {
            Logger.i(tag, message)
        }
    }

}
