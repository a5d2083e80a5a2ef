/*
 * Checks for the main thread and dispatches work to it through one Handler on the main looper.
 */
package com.valvodor.common.util.activity

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** 在主线程执行：已在主线程时立即执行 */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread, the runnable runs synchronously, before this method returns.
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        // Always posted, even from the main thread, so the delay always applies.
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
