/*
 * Waits timeOutMs, then runs the JS callback once on the JS dispatcher; if cancelled during the
 * wait, the callback never runs.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//延时任务：等待 timeOutMs 后在 JS 线程中执行一次回调
internal suspend fun JSExecutor.delayJob(
    timeOutMs: Long,
    callBack: V8Function,
    args: V8Array
) {
    delay(timeOutMs)
    this.log("JS设置延迟任务 timeOutMs :$timeOutMs")
    // args stays open here; it is closed later by the finish handler.
    withContext(dispatcher) { callDelayCallback(callBack, args) }
}
