/*
 * Completion callback for JS Bluetooth notify handling: prints and logs any error, then closes the
 * V8 function on the executor's dispatcher, blocking until closed.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function

import kotlinx.coroutines.runBlocking

internal class NotifyErrorHandler(
    private val executor: JSExecutor,
    private val function: V8Function
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.printStackTrace()
        executor.log("JS调用，蓝牙Notify 处理结束 异常信息:${e?.message}", "notify")
        runBlocking(executor.dispatcher) {
            function.close()
        }
    }
}
