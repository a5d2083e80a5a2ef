package com.valvodor.common.logger

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide log entry: each call goes to every added LogAdapter whose isLoggable accepts it. With
 * no adapter added, nothing is written.
 */
object Logger {
    const val DEFAULT_TAG = "MileBex"

    private val logAdapters = CopyOnWriteArrayList<LogAdapter>()

    private val logLimiter = LogLimiter()

    @JvmStatic
    fun addLogAdapter(adapter: LogAdapter) {
        logAdapters.add(adapter)
    }

    @JvmStatic
    fun v(msg: Any?) = log(Log.VERBOSE, null, msg)

    @JvmStatic
    fun v(tag: String?, message: Any?) = log(Log.VERBOSE, tag, message)

    @JvmStatic
    fun d(msg: Any?) = log(Log.DEBUG, null, msg)

    @JvmStatic
    fun d(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    /** message 按 String.format 填入 args */
    @JvmStatic
    fun d(message: String?, vararg args: Any?) =
        log(Log.DEBUG, null, if (args.isEmpty()) message else String.format(message ?: "", *args))

    @JvmStatic
    fun i(msg: Any?) = log(Log.INFO, null, msg)

    @JvmStatic
    fun i(tag: String?, message: Any?) = log(Log.INFO, tag, message)

    /**
     * The third value is kept apart as the remark of the line (the CSV log's last column).
     */
    @JvmStatic
    fun i(tag: String?, message: Any?, remark: Any?) = log(Log.INFO, tag, message, remark?.toString())

    @JvmStatic
    fun w(msg: Any?) = log(Log.WARN, null, msg)

    @JvmStatic
    fun w(tag: String?, message: Any?) = log(Log.WARN, tag, message)

    @JvmStatic
    fun e(msg: Any?) = log(Log.ERROR, null, msg)

    @JvmStatic
    fun e(tag: String?, message: Any?) = log(Log.ERROR, tag, message)

    @JvmStatic
    fun e(throwable: Throwable?, message: Any?) =
        log(Log.ERROR, null, "$message\n${throwable?.let { Log.getStackTraceString(it) } ?: ""}")

    @JvmStatic
    fun e(tag: String?, message: Any?, throwable: Throwable?) =
        log(Log.ERROR, tag, "$message\n${throwable?.let { Log.getStackTraceString(it) } ?: ""}")

    /**
     * Logs the message with the throwable's stack trace at error level.
     */
    @JvmStatic
    fun error(msg: String?, throwable: Throwable?) = e(null, msg, throwable)

    /**
     * Repeats of the same message under limitTag within limitTime seconds are dropped.
     */
    @JvmStatic
    fun limitLog(msg: String, limitTag: String, limitTime: Int) {
        logLimiter.logLimit(msg, limitTag, limitTime)
    }

    @JvmStatic
    fun limitLog(tag: String?, msg: String, limitTag: String, limitTime: Int) {
        logLimiter.logLimit(msg, limitTag, limitTime, tag)
    }

    private fun log(priority: Int, tag: String?, msg: Any?, remark: String? = null) {
        val message = when (msg) {
            is Throwable -> Log.getStackTraceString(msg)
            else -> msg.toString()
        }
        for (adapter in logAdapters) {
            try {
                if (adapter.isLoggable(priority, tag)) {
                    adapter.log(priority, tag, message, remark)
                }
            } catch (t: Throwable) {
                // An adapter that fails must not break the caller.
                t.printStackTrace()
            }
        }
    }
}
