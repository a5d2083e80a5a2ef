@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvodor.user

import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.AbstractTimeSource

/**
 * Test helper: moves the clock of kotlinx.coroutines' own delay thread (delays on Dispatchers.Default
 * and IO, which Robolectric's looper clock does not drive) forward; once moved it stays ahead.
 */
internal object CoroutineClock : AbstractTimeSource() {
    @Volatile private var ahead = 0L

    fun skip(millis: Long) {
        ahead += millis * 1_000_000
        kotlinx.coroutines.timeSource = this
        Thread.getAllStackTraces().keys.filter { it.name == "kotlinx.coroutines.DefaultExecutor" }.forEach(LockSupport::unpark)
    }

    override fun currentTimeMillis() = System.currentTimeMillis()
    override fun nanoTime() = System.nanoTime() + ahead
    override fun wrapTask(block: Runnable) = block
    override fun trackTask() {}
    override fun unTrackTask() {}
    override fun registerTimeLoopThread() {}
    override fun unregisterTimeLoopThread() {}
    override fun parkNanos(blocker: Any, nanos: Long) = LockSupport.parkNanos(blocker, nanos)
    override fun unpark(thread: Thread) = LockSupport.unpark(thread)
}
