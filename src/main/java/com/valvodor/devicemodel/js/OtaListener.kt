/*
 * Connects OTA upgrade events to JS callbacks. On success, failure and progress, it launches work
 * in the executor's coroutine scope to call the matching V8 function. A suspended caller waits on
 * the continuation, which success resumes directly and failure hands to the executor's
 * onOtaFailed. The connection callbacks are empty.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class OtaListener(
    private val jsExecutor: JSExecutor,
    private val success: V8Function,
    private val continuation: CancellableContinuation<Unit>,
    private val failure: V8Function,
    private val progressFun: V8Function
) : IOTAListener {
    override fun onDeviceConnecting() {
    }

    override fun onDeviceConnected() {
    }

    override fun onDownloadProgress(progress: Int, total: Int) {
        super.onDownloadProgress(progress, total)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        jsExecutor.log("固件升级 成功:$otaInfo")
        jsExecutor.coroutineScope.launch {
            try {
                // 响应 client
                val result = jsExecutor.jsEngine.newV8Array()
                jsExecutor.jsEngine.v8FunctionCall(success, result)
                result.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Resuming in finally releases the waiting caller even when the success callback
                // throws.
                continuation.resume(Unit)
            }
        }
    }

    override fun onFail(throwable: Throwable) {
        jsExecutor.log("固件升级 失败:${throwable.message}")
        jsExecutor.coroutineScope.launch {
           jsExecutor.onOtaFailed(failure, continuation)
        }
    }

    override fun onProgress(progress: Int, total: Int) {
        jsExecutor.log("固件升级 进度:$progress")
        jsExecutor.coroutineScope.launch {
            // Progress reaches JS through the executor's onOtaProgress, and the continuation is
            // not resumed here.
            jsExecutor.onOtaProgress(progressFun, progress)
        }
    }

}
