/*
 * Logs the request, then runs a BleWriteRequest that is bounded by the same timeout in
 * milliseconds. It hands the reply bytes and result code to BleWriteCallbackPush on the executor's
 * dispatcher, and logs the outcome last.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.common.util.toHex
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Performs a BLE write for JS and reports the result back on the executor's dispatcher.
 */
class BleWriteCallbackTask constructor(
    private val executor: JSExecutor,
    private val deviceMac: String,
    private val byteArray: ByteArray,
    private val timeout: Int,
    private val encrypt: Boolean,
    private val callback: V8Function
) {
    suspend operator fun invoke() {
        executor.log("JS调用蓝牙写入 deviceMac:$deviceMac 写入数据：${byteArray.toHex()}  timeout=$timeout")
        // withTimeoutOrNull yields null when the write does not finish within timeout ms, so the
        // elvis fallback reports empty bytes with the Timeout code.
        val (bytes, code) =  withTimeoutOrNull(timeout.toLong()) {
            BleWriteRequest(deviceMac, byteArray,timeout,encrypt,executor).invoke()
        }?: Pair(byteArrayOf(), WoDeviceServiceError.Timeout.code)

        // The JS callback is invoked on the executor's dispatcher, not on the coroutine that did
        // the write.
        withContext(executor.dispatcher) {
            BleWriteCallbackPush(executor,code,bytes,callback).invoke()
        }
        executor.log("JS调用蓝牙写入 完成 deviceMac:$deviceMac 写入数据：${byteArray.toHex()} 回复数据:${bytes.toHex()} code:$code")
    }

}
