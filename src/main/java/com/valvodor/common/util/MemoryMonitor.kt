/*
 * Periodically samples this process's memory on a background handler thread and reports it to a
 * callback on the main thread. init must run before start, because each check uses the context,
 * logger and handler that init sets. Each check compares resident memory, minus a shared portion
 * measured once, against the heap limit. It then logs the figures, posts the result and
 * reschedules itself: 20 seconds after a trigger, 10 seconds otherwise.
 */
package com.valvodor.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * The object is its own Runnable, so each posted task runs checkMemory again.
 */
object MemoryMonitor: Runnable {
    private const val TAG = "MemoryMonitor"
    private const val INTERVAL = 10 * 1000L
    /**
     * Fraction of maxMemory at which trigger becomes true; with a 512 MB limit that is 460.8 MB.
     */
    private const val OVER_THRESHOLD = 0.9
    private const val M_B = 1024f * 1024f// 一兆

    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var mContext: Context
    private lateinit var logger: (String, String) -> Unit
    private lateinit var callback: (max: Float, used: Float, trigger: Boolean) -> Unit
    private lateinit var mHandler: Handler

    /**
     * Bytes of RSS treated as shared, taken as RSS minus PSS on the first check and measured again
     * while it stays 0.
     */
    private var sharedMemory: Long = 0L //共享内存

    fun init(context: Context, logger: (String, String) -> Unit) {
        mContext = context
        this.logger = logger

        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        mHandler = Handler(handlerThread.looper)
    }


    fun start(callback: (max: Float, used: Float, trigger: Boolean) -> Unit) {
        this.callback = callback
        postCheckTask()
    }

    private fun postCheckTask(delay: Long = 0L) {
        mHandler.postDelayed(this, delay)
    }

    private fun checkMemory() {
        val runtime = Runtime.getRuntime()

        // Heap limit in megabytes; the Java heap in use, computed next, is only logged.
        val maxMemory = runtime.maxMemory() / M_B

        val used = ((runtime.totalMemory() - runtime.freeMemory()) / M_B).toFloat()

        if (sharedMemory == 0L) {
            sharedMemory = getVmRSS() - getVmPSS() // 共享内存
        }
        // Example: RSS of 300 MB with 100 MB shared gives 200 MB.
        val usedMemory = (getVmRSS() - sharedMemory) / M_B // 实际使用内存大小

        // logger
        logger.invoke(TAG, "max:$maxMemory" + "m used:" + usedMemory + "m" + " javaHeap:" + used)

        if (usedMemory >= maxMemory * OVER_THRESHOLD) {
            logger.invoke(TAG, "low memory trigger----------->")
            // Callbacks run on the main thread, while sampling stays on the background thread.
            mainHandler.post {
                callback.invoke(maxMemory, usedMemory, true)
            }
            postCheckTask(20 * 1000L)
        } else {
            mainHandler.post {
                callback.invoke(maxMemory, usedMemory, false)
            }
            postCheckTask(INTERVAL)
        }
    }

    // VmRSS为实际占用内存大小
    private fun getVmRSS(): Long {
        val statusFile = File("/proc/self/status")
        var rss = 0
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(statusFile), Charsets.UTF_8))
            var text = reader.readLine()
            while (text != null) {
                if (text.startsWith("VmRSS")) {
                    // Takes the number from a line such as "VmRSS:  12345 kB"; the value is in
                    // kilobytes and is converted to bytes below, and 0 is returned if the line is
                    // absent or reading fails.
                    rss = text.split(":")[1].trim().split(" ")[0].toInt()
                    break
                }
                text = reader.readLine()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return rss * 1024L
    }

    @Suppress("DEPRECATION")
    private fun getVmPSS(): Long {
        val activityManager: ActivityManager? =
            mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memInfoPSS = activityManager!!.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))
        // totalPss is in kilobytes; multiplying by 1024 gives bytes, to match getVmRSS.
        return memInfoPSS[0].totalPss * 1024L
    }


    override fun run() {
        checkMemory()
    }

}
