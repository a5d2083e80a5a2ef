package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.common.util.toHex

/**
 * Passes the write result code and the hex reply to the JS callback.
 */
class BleWriteCallbackPush constructor(
    private val executor: JSExecutor,
    private val code: Int,
    private val bytes: ByteArray,
    private val callback: V8Function
) {

    operator fun invoke() {
        // JS receives two arguments: the result code, then the reply as a hex string. The array is
        // closed after the call.
        val array = executor.jsEngine.newV8Array().apply {
            push(code)
            push(bytes.toHex())
        }
        executor.jsEngine.v8FunctionCall(callback, array)
        array.close()
    }

}
