/*
 * Sends the OTA progress value to a JS callback as a one-element array, and only logs a failure
 * instead of throwing it.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function

internal suspend fun JSExecutor.onOtaProgress(progressFun: V8Function, progress: Int) {
    runCatching {
        val p = jsEngine.newV8Array().apply { push(progress) }
        jsEngine.v8FunctionCall(progressFun, p, false).also { p.close() }
    }.onFailure {
        log("固件升级 进度回调JS失败:$progress")
    }
}
